/*
 * Robolectric tests of the chart screen against a local MarketServer fed with generated trades.
 * setUp builds the trade feed, clears cached candles and points the app at the server through the
 * coinwidget.server property. start opens ChartActivity and waits for its ChartFragment to load,
 * and the tests then read the fragment's candles and the data-bound views. The first test covers
 * candles, indicators, touch info, a refresh with live trades and a switch to 300 s candles; the
 * second changes settings in ChartSettingActivity and checks that the paused chart picks them up
 * on resume. tearDown restores the preferences both tests change.
 */
package com.raldero.coinwidget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.raldero.coinwidget.R;
import com.raldero.coinwidget.binding.ChartDetailBinding;
import com.raldero.coinwidget.chart.ESCombinedChart;
import com.raldero.coinwidget.data.CryptoWatchAllowance;
import com.raldero.coinwidget.data.common.GenericOHLC;
import com.raldero.coinwidget.db.RealmHelper;
import com.raldero.coinwidget.db.RealmOHLC;
import com.raldero.coinwidget.indicator2.RsiIndicator;
import com.raldero.coinwidget.manager.PreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.MarketServer;

@RunWith(RobolectricTestRunner.class)
public class ChartActivityTest {
  private MarketServer server;
  private ActivityController<ChartActivity> controller;
  /**
   * Set by start; the tests read candles, interval and dataLoaded from it directly.
   */
  private ChartFragment fragment;
  private ChartDetailBinding binding;

  @Before
  public void setUp() throws Exception {
    // Hourly trades over two days (prices 100..106), then one trade every 2 s (prices 200, 201, ...).
    StringBuilder b = new StringBuilder("{\"rates\": {\"USD\": 1}, \"markets\": [{\"exchange\": \"poloniex\","
        + " \"pair\": \"USDT_BTC\", \"id\": 121, \"trades\": [[-172800, 100, 1]");
    // While t is negative, trades come every 1800 s priced 100 + i % 7, so prices cycle through
    // 100..106 (i = 1 at t = -171000 gives 101). Once t reaches 0 the step drops to 2 s and the
    // price becomes 200 + t / 2: t = 0 gives 200 and the last trade, t = 240, gives 320, one unit
    // more per trade.
    for (int t = -171000, i = 1; t <= 240; t += t < 0 ? 1800 : 2, i++) b.append(",[" + t + "," + (t < 0 ? 100 + i % 7 : 200 + t / 2) + ",1]");
    // The appended brackets close the trades array, the market object and the markets array.
    server = new MarketServer(new ByteArrayInputStream(b.append("]}]}").toString().getBytes("UTF-8")));
    System.setProperty("coinwidget.server", server.start());
    // Called statically, so this lock state would otherwise carry over from one test to the next.
    CryptoWatchAllowance.resetRepeatTimeLock();
    // Drops stored candles for both periods the tests use, 3600 s and 300 s, so each run loads
    // from this server rather than from an earlier test's data.
    RealmHelper.clear("poloniex", "USDT_BTC", 3600);
    RealmHelper.clear("poloniex", "USDT_BTC", 300);
  }

  @After
  public void tearDown() throws Exception {
    // controller is still null when a test fails before start; the calls keep the lifecycle order
    // pause, stop, destroy.
    if (controller != null) controller.pause().stop().destroy();
    PreferencesManager prefs = PreferencesManager.getInstance();
    // PreferencesManager is a shared instance, so the RSI period, Stoch-RSI visibility and 300 s
    // period stored by the tests are undone here.
    prefs.resetRsi();
    prefs.setStochRsiShow(false);
    prefs.setChartPeriod(3600);
    System.clearProperty("coinwidget.server");
    server.shutdown();
  }

  /**
   * Polls done up to 200 times, 50 ms apart (about 10 s), idling the main looper each round so
   * posted work runs. On timeout it returns quietly and leaves the following assertions to fail.
   */
  static void await(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    // One more idle runs whatever was posted after done became true.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void start(String... extras) throws InterruptedException {
    Intent intent = new Intent().putExtra("exchange", "poloniex").putExtra("pair", "USDT_BTC");
    // extras holds key, value pairs in turn; an odd count throws ArrayIndexOutOfBoundsException.
    for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
    controller = Robolectric.buildActivity(ChartActivity.class, intent).setup();
    // Takes the activity's first fragment as the ChartFragment.
    fragment = (ChartFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
    await(() -> fragment.dataLoaded);
    binding = DataBindingUtil.findBinding(fragment.getView());
  }

  /**
   * Child 1 is the MACD panel, 2 the RSI panel and 3 the Stoch-RSI panel, as the assertions below
   * show.
   */
  private String panelTitle(int index) {
    return ((TextView) binding.chartContainer.getChildAt(index).findViewById(R.id.info)).getText().toString();
  }

  @Test
  public void chartShowsServerCandlesIndicatorsAndLiveTrades() throws Exception {
    start("from", "notification");
    // This list object is read again after the refresh and the period switch, so those checks rely
    // on the fragment updating the same list.
    List<GenericOHLC> candles = fragment.candles;
    GenericOHLC last = candles.get(candles.size() - 1);
    // The last candle starts on a whole hour and is at most 3660 s old, and the candle 47 places
    // earlier lies exactly 47 hours before it, so there is no gap.
    assertEquals(0, last.getDate() % 3600);
    assertTrue(System.currentTimeMillis() / 1000 - last.getDate() < 3660);
    assertEquals(last.getDate() - 47 * 3600, candles.get(candles.size() - 48).getDate());
    CandleEntry entry = binding.chart.getCandleData().getDataSetByIndex(0).getEntryForIndex(candles.size() - 1);
    assertEquals(last.getClose(), entry.getClose(), 1e-6);
    assertEquals(String.format("%.2f", last.getClose()), binding.title.getText().toString());
    assertEquals(String.format("USD $%.2f (USD 1.00)", last.getClose()), binding.subTitle.getText().toString());

    // Recomputes RSI with the stored period from the closes alone, passing 0 for the other values,
    // to check the value the panel draws.
    RsiIndicator rsi = new RsiIndicator(PreferencesManager.getInstance().getChartRsiPeriod(), 70, 30);
    for (GenericOHLC c : candles) rsi.addValues(0, 0, 0, (float) c.getClose(), 0);
    Entry shown = ((ESCombinedChart) binding.chartContainer.getChildAt(2).findViewById(R.id.chart))
        .getLineData().getDataSetByIndex(0).getEntryForIndex(candles.size() - 1);
    assertEquals(rsi.getEntries().get(candles.size() - 1).getY(), shown.getY(), 1e-4);
    assertEquals("MACD 12/26/9", panelTitle(1));
    // Stoch-RSI is off, as tearDown leaves it, so its panel is hidden.
    assertEquals(View.GONE, binding.chartContainer.getChildAt(3).getVisibility());

    long t = SystemClock.uptimeMillis();
    // A tap at (100, 60) in the container selects a candle, which fills ohlcInfo and appends the
    // selected RSI value to the panel title.
    binding.chartContainer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 60, 0));
    binding.chartContainer.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 60, 0));
    assertTrue(binding.ohlcInfo.getText().toString().startsWith("O:"));
    assertTrue(panelTitle(2).matches("RSI 14  \\d+\\.\\d\\d"));

    // A refresh restarts the same feed: each pushed trade adds its amount once to the last candle.
    binding.toolbar.getMenu().performIdentifierAction(R.id.chart_refresh, 0);
    assertFalse(fragment.dataLoaded);
    await(() -> fragment.dataLoaded);
    // Two samples, at i = 0 and i = 3, each taken once the title changes: close, volume and candle
    // count.
    double[] seen = new double[6];
    for (int i = 0; i < 6; i += 3) {
      String title = binding.title.getText().toString();
      await(() -> !binding.title.getText().toString().equals(title));
      seen[i] = candles.get(candles.size() - 1).getClose();
      seen[i + 1] = candles.get(candles.size() - 1).getVolume();
      seen[i + 2] = candles.size();
      assertEquals(String.format("%.2f", seen[i]), binding.title.getText().toString());
    }
    // Each trade raises the price by 1 with amount 1, so within one candle the close and the
    // volume grow by the same count: close 250, volume 12 then close 253, volume 15 gives 3 = 15 -
    // 12. If the count changed, a new candle began and its whole volume is compared.
    assertEquals(seen[3] - seen[0], seen[4] - (seen[5] == seen[2] ? seen[1] : 0), 1e-9);

    // Position 0 is the 300 s period; false means no animation.
    binding.spinner.setSelection(0, false);
    await(() -> fragment.interval == 300 && fragment.dataLoaded);
    assertEquals(300, PreferencesManager.getInstance().getChartPeriod());
    assertEquals(300, candles.get(candles.size() - 1).getDate() - candles.get(candles.size() - 2).getDate());

    // The item toggles, and after this action it is expected unchecked.
    binding.toolbar.getMenu().performIdentifierAction(R.id.fix_scale, 0);
    assertFalse(binding.toolbar.getMenu().findItem(R.id.fix_scale).isChecked());
  }

  @Test
  public void settingsChangeTheChartOnReturn() throws Exception {
    start();
    assertEquals("RSI 14", panelTitle(2));
    binding.toolbar.getMenu().performIdentifierAction(R.id.chart_settings, 0);
    // Paused as on leaving the screen, so the resume below is what triggers the reload under test.
    controller.pause();
    // Robolectric records started activities without launching them, so the settings activity is
    // built from the recorded intent.
    Intent intent = shadowOf(controller.get()).getNextStartedActivity();
    ActivityController<ChartSettingActivity> settings = Robolectric.buildActivity(ChartSettingActivity.class, intent).setup();
    ChartSettingActivity.PrefsFragment prefs = (ChartSettingActivity.PrefsFragment)
        settings.get().getSupportFragmentManager().findFragmentById(R.id.content);

    // The RSI period dialog holds a NumberPicker that starts at the stored 14 and goes up to 30.
    prefs.findPreference("prefs_rsi_period").performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    NumberPicker picker = dialog.findViewById(R.id.number_picker);
    assertEquals(14, picker.getValue());
    assertEquals(30, picker.getMaxValue());
    picker.setValue(20);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Turns Stoch-RSI on; the idle lets listeners and the summary update run.
    prefs.findPreference("prefs_stoch_rsi_show").performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("20 day", prefs.findPreference("prefs_rsi_period").getSummary().toString());

    // The hourly store, which the chart opened by start fills.
    io.realm.Realm realm = RealmHelper.getRealm("poloniex", "USDT_BTC", 3600);
    assertFalse(realm.where(RealmOHLC.class).findAll().isEmpty());
    // Data reset asks for confirmation, and the positive button empties the stored candles.
    prefs.findPreference("prefs_data_reset").performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(realm.where(RealmOHLC.class).findAll().isEmpty());
    settings.pause().stop().destroy();

    // On resume the chart clears dataLoaded and reloads with the new settings, filling the emptied
    // store again.
    controller.resume();
    assertFalse(fragment.dataLoaded);
    await(() -> fragment.dataLoaded);
    assertEquals("RSI 20", panelTitle(2));
    assertEquals(View.VISIBLE, binding.chartContainer.getChildAt(3).getVisibility());
    assertEquals("Stoch-RSI 14", panelTitle(3));
    assertFalse(realm.where(RealmOHLC.class).findAll().isEmpty());
  }
}
