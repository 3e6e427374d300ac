/*
 * Polls Bittrex candles once a minute. start subscribes a BittrexTimerObserver to a 60-second
 * interval delivered on the main thread, and each tick calls fetchOhlc, whose BittrexOhlcCallback
 * reports the newest candle. stop disposes that observer, and start always builds a fresh one.
 */
package com.raldero.coinwidget.provider.feed;

import android.content.Context;

import com.raldero.coinwidget.api.ApiClient;

import java.util.concurrent.TimeUnit;

/**
 * The implementation to track Bittrex's exchange rate.
 */
public class BittrexProvider extends BaseProvider {

  private io.reactivex.disposables.Disposable timer;

  public BittrexProvider(Context context, String exchangeId, String pair, int period, PriceListener listener) {
    super(context, exchangeId, pair, period, listener);
  }

  private io.reactivex.Observable<Long> createTimer() {
    // The interval emits its first tick only after the first 60 seconds, so no candle is fetched
    // at the moment of start.
    return io.reactivex.Observable.interval(60L, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
  }

  final void fetchOhlc() {
    // Only the periods checked below change the interval. Any other value, for example 600, keeps
    // "hour".
    String tickInterval = "hour";
    if (period == 300) {
      tickInterval = "fiveMin";
    }
    if (period == 900) {
      tickInterval = "fiveMin";
    }
    if (period == 1800) {
      tickInterval = "thirtyMin";
    }
    if (period == 3600) {
      tickInterval = "hour";
    }
    if (period == 86400) {
      tickInterval = "day";
    }

    BittrexOhlcCallback callback = new BittrexOhlcCallback(this);
    ApiClient.getBittrexApi().getOhlcTicks(pair, tickInterval).enqueue(callback);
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
    BittrexTimerObserver observer = new BittrexTimerObserver(this);
    createTimer().subscribe(observer);
    timer = observer;
  }

  @Override
  public void stop() {
    if (timer != null) timer.dispose();
  }
}
