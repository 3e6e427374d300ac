/*
 * Drives the polling of CryptoWatchProvider. Subscribing reports the provider as connected through
 * onStart, and every interval tick starts one candle fetch. Errors and completion are ignored.
 */
package com.raldero.coinwidget.provider.feed;

class CryptoWatchTimerObserver extends io.reactivex.observers.DisposableObserver<Long> {

  final CryptoWatchProvider provider;

  CryptoWatchTimerObserver(CryptoWatchProvider provider) {
    this.provider = provider;
  }

  @Override
  protected void onStart() {
    provider.listener.onConnected();
  }

  @Override
  public void onNext(Long aLong) {
    provider.fetchOhlc();
  }

  @Override
  public void onError(Throwable e) {

  }

  @Override
  public void onComplete() {

  }
}
