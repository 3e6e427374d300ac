/*
 * Drives TickerService's fetches and polling through its static listener list, using a local
 * MarketServer whose address is passed in the coinwidget.server system property. One test makes
 * the first fetch fail by stopping the server before the service starts, then restarts it and asks
 * for an immediate fetch. The other swaps RxJava's computation scheduler for a TestScheduler, so
 * poll ticks happen only when the test advances time. Listeners, AppConstants.isFirstRun, the
 * property and the Rx hook are shared static state, so each test restores them in its finally
 * block.
 */
package com.raldero.coinwidget.service;

import static org.junit.Assert.*;

import android.content.Intent;

import com.raldero.coinwidget.data.ExchangePair;
import com.raldero.coinwidget.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import server.MarketServer;

@RunWith(RobolectricTestRunner.class)
public class TickerServiceTest {

  /** After a failed backend fetch each exchange is asked; CryptoWatch leaves out the exchanges asked directly. */
  @Test
  public void afterAnErrorPricesComeFromTheExchanges() throws Exception {
    byte[] market = ("{'markets': [{'exchange': 'poloniex', 'pair': 'USDT_BTC', 'id': 121, 'trades': [[-100, 110, 1]]},"
        + " {'exchange': 'kraken', 'pair': 'btceur', 'trades': [[-100, 90, 1]]}]}").getBytes("UTF-8");
    MarketServer server = new MarketServer(new ByteArrayInputStream(market));
    String url = server.start();
    // The server is stopped at once, so the first fetch reaches a closed address and fails to
    // connect.
    server.shutdown();
    System.setProperty("coinwidget.server", url);
    List<Object> events = new ArrayList<>();
    TickerService.TickerListener listener = new TickerService.TickerListener() {
      public void onPairs(List<ExchangePair> pairs) {
        for (ExchangePair p : pairs) events.add(p.getExchange() + " " + p.getPair() + " " + p.getPrice());
      }

      public void onError(Throwable e) {
        events.add(e);
      }
    };
    TickerService.addListener(listener);
    TickerService service = Robolectric.buildService(TickerService.class).create().get();
    // Set here so the check after the failure shows that the first START clears it.
    AppConstants.isFirstRun = true;
    try {
      service.onStartCommand(new Intent("com.raldero.coinwidget.START"), 0, 1);
      waitFor(() -> events.size() == 1);
      assertTrue(events.remove(0) instanceof java.net.ConnectException);
      assertFalse(AppConstants.isFirstRun);
      server = new MarketServer(new ByteArrayInputStream(market));
      // A fresh server may listen elsewhere, so its address is set again.
      System.setProperty("coinwidget.server", server.start());
      service.onStartCommand(new Intent("com.raldero.coinwidget.IMMEDIATE"), 0, 2);
      waitFor(() -> events.contains("kraken btceur 90.0") && events.contains("poloniex USDT_BTC 110.0"));
      // Sorting through a TreeSet means the order the prices arrived in does not matter.
      assertEquals("[kraken btceur 90.0, poloniex USDT_BTC 110.0]", new TreeSet<>(events).toString());
    } finally {
      service.onDestroy();
      TickerService.removeListener(listener);
      AppConstants.isFirstRun = true;
      System.clearProperty("coinwidget.server");
      server.shutdown();
    }
  }

  /** A second START replaces the running poll instead of adding one: one fetch a tick. */
  @Test
  public void startTwicePollsOnce() throws Exception {
    TestScheduler clock = new TestScheduler();
    // Any Rx computation-scheduler timer, the poll's among them, now waits for clock to be
    // advanced.
    RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
    MarketServer server = new MarketServer(new ByteArrayInputStream(
        "{'markets': [{'exchange': 'poloniex', 'pair': 'USDT_BTC', 'id': 121, 'trades': [[-100, 110, 1]]}]}".getBytes("UTF-8")));
    System.setProperty("coinwidget.server", server.start());
    AtomicInteger fetches = new AtomicInteger();
    TickerService.TickerListener listener = new TickerService.TickerListener() {
      public void onPairs(List<ExchangePair> pairs) {
        fetches.incrementAndGet();
      }

      public void onError(Throwable e) {
      }
    };
    TickerService.addListener(listener);
    TickerService service = Robolectric.buildService(TickerService.class).create().get();
    AppConstants.isFirstRun = true;
    try {
      service.onStartCommand(new Intent("com.raldero.coinwidget.START"), 0, 1);
      service.onStartCommand(new Intent("com.raldero.coinwidget.START"), 0, 2);
      // Each START fetches at once, so two fetches come before any tick.
      waitFor(() -> fetches.get() == 2);
      clock.advanceTimeBy(5, TimeUnit.SECONDS);
      // One 5 s tick gives one more fetch. Had the second START added a poll instead of replacing
      // the first, the tick would give two.
      waitFor(() -> fetches.get() >= 3);
      // The wait and idle give a late extra fetch time to be counted before the exact check.
      Thread.sleep(300);
      ShadowLooper.idleMainLooper();
      assertEquals(3, fetches.get());
    } finally {
      service.onDestroy();
      TickerService.removeListener(listener);
      RxJavaPlugins.setComputationSchedulerHandler(null);
      System.clearProperty("coinwidget.server");
      server.shutdown();
    }
  }

  private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
    // Unlike MarketRule.waitFor, this fails the test with "timed out" after 10 s. Each pass runs
    // main-looper work due within 20 ms of fake time, then sleeps 20 ms of real time.
    for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
      ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
      assertTrue("timed out", System.currentTimeMillis() < end);
    }
  }
}
