package com.raldero.coinwidget.provider.feed;

class CryptoWatchTimerObserver extends c.b.f.a_2<Long> {

  final CryptoWatchProvider provider;

  CryptoWatchTimerObserver(CryptoWatchProvider provider) {
    this.provider = provider;
  }

  @Override
  protected void b() {
    provider.listener.onConnected();
  }

  @Override
  public void a(Long aLong) {
    // Each tick fetches fresh OHLC data. Timer errors and completion are ignored.
    provider.fetchOhlc();
  }

  @Override
  public void a(Throwable e) {

  }

  @Override
  public void a() {

  }
}
