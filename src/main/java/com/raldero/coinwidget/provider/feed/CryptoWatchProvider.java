/*
 * Polls CryptoWatch candles every five seconds. start subscribes a CryptoWatchTimerObserver to an
 * interval delivered on the main thread, and each tick calls fetchOhlc, whose
 * CryptoWatchOhlcCallback reports the newest candle. stop and close dispose the observer, and
 * restart builds a new one.
 */
package com.raldero.coinwidget.provider.feed;

import android.content.Context;

import com.raldero.coinwidget.api.ApiClient;

import java.util.concurrent.TimeUnit;

/**
 * The implementation to track CryptoWatch's exchange rate.
 */
public class CryptoWatchProvider extends BaseProvider {

  private io.reactivex.disposables.Disposable timer;

  public CryptoWatchProvider(Context context, String exchangeId, String pair, int period, PriceListener listener) {
    super(context, exchangeId, pair, period, listener);
  }

  private io.reactivex.Observable<Long> createTimer() {
    return io.reactivex.Observable.interval(5L, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
  }

  final void fetchOhlc() {
    // The request time is in whole seconds, so 12,345 ms becomes 12.
    long epoch = System.currentTimeMillis() / 1000;
    ApiClient.getCryptoWatchApi().getOhlc(exchange, pair, epoch, period).enqueue(new CryptoWatchOhlcCallback(this));
  }

  @Override
  public void restart() {
    stop();
    start();
  }

  @Override
  public void close() {
    stop();
  }

  @Override
  public void start() {
    CryptoWatchTimerObserver observer = new CryptoWatchTimerObserver(this);
    createTimer().subscribe(observer);
    timer = observer;
  }

  @Override
  public void stop() {
    if (timer != null) timer.dispose();
  }
}
