/*
 * Checks under Robolectric that application start-up has already done each setup step before the
 * test body runs. The steps checked are that Firebase is set up, the context holder is filled,
 * preferences are written to the "default" shared preferences file, the pair catalogue is loaded,
 * providers are registered under their exchange keys, and the RxJava error handler is installed.
 */
package com.raldero.coinwidget;

import static org.junit.Assert.*;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.raldero.coinwidget.manager.AppContextHolder;
import com.raldero.coinwidget.manager.PreferencesManager;
import com.raldero.coinwidget.provider.BinanceProvider;
import com.raldero.coinwidget.provider.BittrexProvider;
import com.raldero.coinwidget.provider.CryptoWatchProvider;
import com.raldero.coinwidget.provider.PoloniexProvider;
import com.raldero.coinwidget.provider.ProviderHelper;
import com.raldero.coinwidget.provider.ProviderRegistry;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

  @Test
  public void startUpRunsEveryStep() {
    Context app = RuntimeEnvironment.getApplication();
    assertEquals("1:000000000000:android:0000000000000000", FirebaseApp.getInstance().getOptions().getApplicationId());
    assertSame(app, AppContextHolder.getInstance().context);
    // The value is read back from the app's "default" file under prefs_chart_period, which checks
    // both the file name and the key the manager writes to.
    PreferencesManager.getInstance().setChartPeriod(900);
    assertEquals(900, app.getSharedPreferences("default", Context.MODE_PRIVATE).getInt("prefs_chart_period", 0));
    assertTrue(ProviderHelper.getSortedPairs("kraken").contains("btceur"));
    ProviderRegistry registry = ProviderRegistry.getInstance();
    assertTrue(registry.findProvider("poloniex") instanceof PoloniexProvider);
    // Unlike the other three keys, this one resolves to a provider class that is not named after
    // it.
    assertTrue(registry.findProvider("kraken") instanceof CryptoWatchProvider);
    assertTrue(registry.findProvider("binance") instanceof BinanceProvider);
    assertTrue(registry.findProvider("bittrex") instanceof BittrexProvider);
    // Only an error handler installed at start-up can make this pass, because the test itself
    // never sets one.
    assertTrue(RxJavaPlugins.getErrorHandler() instanceof NetworkErrorHandler);
  }
}
