package com.raldero.coinwidget.provider.feed;

import android.content.Context;

import com.raldero.coinwidget.api.ApiClient;

import java.util.concurrent.TimeUnit;

/**
 * The implementation to track CryptoWatch's exchange rate.
 */
public class CryptoWatchProvider extends BaseProvider {

  private c.b.b.b_2 timer;

  public CryptoWatchProvider(Context context, String exchangeId, String pair, int period, PriceListener listener) {
    super(context, exchangeId, pair, period, listener);
  }

  private c.b.l<Long> createTimer() {
    // Polls every 5 seconds.
    return c.b.l.b(5L, TimeUnit.SECONDS).a(c.b.a.b.b_2.a());
  }

  final void fetchOhlc() {
    // Current time in Unix seconds, e.g. 1700000123456 ms gives 1700000123.
    long epoch = System.currentTimeMillis() / 1000;
    ApiClient.getCryptoWatchApi().getOhlc(exchange, pair, epoch, period).a(new CryptoWatchOhlcCallback(this));
  }

  @Override
  public void restart() {
    // Cancel the running timer before a new one starts.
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
    createTimer().c(observer);
    timer = (c.b.b.b_2) observer;
  }

  @Override
  public void stop() {
    if (timer != null) timer.k();
  }
}
