/*
 * Periodically fetches exchange pairs and passes each result to the registered TickerListeners.
 * START fetches once right away and then runs an interval that calls refresh on an I/O thread.
 * IMMEDIATE fetches once without touching the schedule, and a STOP action or onDestroy disposes
 * the schedule. fetchPairs chooses its source from the AppConstants.isFirstRun flag and the
 * immediateRefresh flag. pairsHandler and errorHandler are attached to every fetch and share the
 * service's fields with the interval callbacks.
 */
package com.raldero.coinwidget.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.util.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import com.raldero.coinwidget.data.CryptoWatchAllowance;
import com.raldero.coinwidget.data.ExchangePair;
import com.raldero.coinwidget.provider.ExchangeProvider;
import com.raldero.coinwidget.provider.ProviderHelper;
import com.raldero.coinwidget.provider.ProviderRegistry;
import com.raldero.coinwidget.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class TickerService extends Service {

  public interface TickerListener {
    void onPairs(List<ExchangePair> pairs);
    void onError(Throwable e);
  }

  /**
   * Listeners for the exchange rates.
   */
  private static List<TickerListener> listeners = new CopyOnWriteArrayList<>();

  private Disposable refreshSubscription;
  private List<ExchangePair> pairs = new ArrayList<>();
  private long lastFetchTime = 0;

  /**
   * Set when a refresh is requested directly; consumed by the next fetch.
   */
  private boolean immediateRefresh = false;

  /**
   * Replaces the cached list and the fetch time with each emitted batch, then passes that same
   * list to every listener.
   */
  private Consumer<List<ExchangePair>> pairsHandler = pairs -> {
    this.pairs = pairs;
    this.lastFetchTime = System.currentTimeMillis();
    for (TickerListener l : listeners) {
      l.onPairs(pairs);
    }
  };

  /**
   * Any error clears the first-run flag and rebuilds a running schedule. The interval is fixed when
   * scheduled, so from then on polling uses the 10-second, per-provider path.
   */
  private Consumer<Throwable> errorHandler = throwable -> {
    // Clearing the flag before rescheduling is what gives the new interval its 10-second period.
    // Swapping the order would rebuild the 5-second schedule.
    AppConstants.isFirstRun = false;
    Disposable disposable = this.refreshSubscription;
    if (disposable != null) {
      disposable.dispose();
      this.refreshSubscription = scheduleRefresh();
    }

    for (TickerListener l : listeners) {
      l.onError(throwable);
    }

    Logger.debug(TickerService.class, throwable.getMessage());
  };

  private Observable<List<ExchangePair>> fetchPairs() {
    // The flags are read while the observable is built. refresh therefore consumes
    // immediateRefresh at call time, before anything subscribes.
    if (AppConstants.isFirstRun) {
      if (immediateRefresh) {
        immediateRefresh = false;
        return Observable.create(ProviderHelper.createExchangePairSource());
      } else {
        return Observable.create(ProviderHelper.observeAllExchangePairs());
      }
    } else {
      // Each registered provider is polled separately and their emissions are merged. Listeners
      // get a separate call for each list a provider emits, not one combined list.
      List<ExchangeProvider> providers = ProviderRegistry.getInstance().getProviders();
      return Observable.fromIterable(providers).flatMap(provider -> {
        return Observable.create(ProviderHelper.observeExchangePairs(provider));
      });
    }
  }

  /**
   * Request an immediate refresh on tickers' data.
   */
  public static void requestImmediate(Context context) {
    Intent intent = new Intent(context, TickerService.class);
    intent.setAction("com.raldero.coinwidget.IMMEDIATE");
    context.startService(intent);
  }

  /**
   * Schedule the refresh by interval.
   * @return A Disposable for cancelling the action.
   */
  private Disposable scheduleRefresh() {
    Observable<Long> ticks;
    Consumer<Long> consumer;
    // Both branches call refresh, and only the period differs: 5 s on the first run and 10 s
    // afterwards. Observable.interval waits one full period before its first tick.
    if (AppConstants.isFirstRun) {
      ticks = Observable.interval(5L, TimeUnit.SECONDS).observeOn(io.reactivex.schedulers.Schedulers.io());
      consumer = tick -> refresh();
    } else {
      ticks = Observable.interval(10L, TimeUnit.SECONDS).observeOn(io.reactivex.schedulers.Schedulers.io());
      consumer = tick -> refresh();
    }
    return ticks.subscribe(consumer);
  }

  public static void addListener(TickerListener listener) {
    listeners.add(listener);
  }

  public static void removeListener(TickerListener listener) {
    listeners.remove(listener);
  }

  private void refresh() {
    fetchPairs()
            .doOnNext(pairsHandler)
            .doOnError(errorHandler)
            .subscribe();
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, TickerService.class);
    intent.setAction("com.raldero.coinwidget.START");
    context.startService(intent);
  }

  /**
   * Stop the TickerService.
   */
  public static void stop(Context context) {
    Intent intent = new Intent(context, TickerService.class);
    intent.setAction("com.raldero.coinwidget.STOP");
    // stopService does not pass this intent to onStartCommand. The schedule is cancelled through
    // onDestroy instead.
    context.stopService(intent);

    // on Stop reset repeat-time lock.
    CryptoWatchAllowance.resetRepeatTimeLock();
  }

  private void cancelRefresh() {
    if (refreshSubscription != null) {
      refreshSubscription.dispose();
      refreshSubscription = null;
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public void onDestroy() {
    cancelRefresh();
    if (pairs != null) {
      pairs.clear();
      pairs = null;
    }
    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    String action = intent.getAction();
    if ("com.raldero.coinwidget.START".equals(action)) {
      // START fetches right away because the interval's first tick comes only after a full period.
      // It then replaces any running schedule with a new one.
      immediateRefresh = true;
      refresh();
      cancelRefresh();
      refreshSubscription = scheduleRefresh();
    }
    if ("com.raldero.coinwidget.IMMEDIATE".equals(action)) {
      // While isFirstRun is set, this flag makes the fetch take the createExchangePairSource
      // branch.
      immediateRefresh = true;
      refresh();
    }
    if ("com.raldero.coinwidget.STOP".equals(action)) {
      // This branch runs only when a STOP intent is delivered through startService.
      cancelRefresh();
    }
    return START_NOT_STICKY;
  }
}
