package com.raldero.coinwidget.widget;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raldero.coinwidget.utils.AppConstants;

import org.junit.rules.ExternalResource;

import java.io.ByteArrayInputStream;
import java.util.function.BooleanSupplier;

import server.MarketServer;

/** Runs the market server around a test: USDT_BTC 100 a day ago, 120, now 110; BTC_ETH 0.05 a day ago, now 0.04. */
public class MarketRule extends ExternalResource {
  private MarketServer server;

  @Override
  protected void before() throws Throwable {
    AppConstants.isFirstRun = true;
    server = new MarketServer(new ByteArrayInputStream(("{'markets': [{'exchange': 'poloniex', 'pair': 'USDT_BTC', 'trades':"
        + " [[-90000, 100, 1], [-3000, 120, 2], [-100, 110, 1]]}, {'exchange': 'poloniex', 'pair': 'BTC_ETH', 'trades':"
        + " [[-90000, 0.05, 1], [-100, 0.04, 1]]}]}").getBytes("UTF-8")));
    System.setProperty("coinwidget.server", server.start());
  }

  @Override
  protected void after() {
    System.clearProperty("coinwidget.server");
    try {
      server.shutdown();
    } catch (Exception ignored) {
    }
  }

  /** Idles the main looper until done holds, for at most 10 s. */
  public static void waitFor(BooleanSupplier done) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20)) {
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
