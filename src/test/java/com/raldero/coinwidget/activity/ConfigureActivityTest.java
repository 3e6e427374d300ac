/*
 * Robolectric tests of the widget configuration screen, opened as a widget host would for a widget
 * created through the shadow AppWidgetManager, with MarketRule supplying market data. Helpers pick
 * spinner items by label and read the PairItem value behind the selection. The tests check saving,
 * drawing and the result on apply, the period choices offered for each zoom and exchange, and
 * restoring a stored CommonConfig. As savedConfigurationIsRestored shows, spinner_zoom holds
 * exchanges, spinner_currency pairs, spinner_exchange chart types, spinner_interval zooms and
 * spinner_chart_type intervals.
 */
package com.raldero.coinwidget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.raldero.coinwidget.R;
import com.raldero.coinwidget.data.CommonConfig;
import com.raldero.coinwidget.utils.WidgetStorage;
import com.raldero.coinwidget.widget.CoinWidgetProvider;
import com.raldero.coinwidget.widget.MarketRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.ui.kit.pair.PairItem;

@RunWith(RobolectricTestRunner.class)
public class ConfigureActivityTest {
  @Rule
  public final MarketRule market = new MarketRule();
  private final Context context = RuntimeEnvironment.getApplication();
  private final AppWidgetManager manager = AppWidgetManager.getInstance(context);
  /**
   * JUnit builds a new instance for each test, so each test gets a fresh widget on the 4x2 layout.
   */
  private final int id = shadowOf(manager).createWidget(CoinWidgetProvider.class, R.layout.widget_4x2);
  private ConfigureActivity activity;

  /** Opens the configuration as the widget host does, and lets the spinners settle. */
  private void open() {
    activity = Robolectric.buildActivity(ConfigureActivity.class, new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
    // Spinner selections are delivered through posted callbacks, so idling lets the activity fill
    // the dependent spinners.
    ShadowLooper.idleMainLooper();
  }

  /** Selects the item labelled label in the spinner viewId and lets its listener run. */
  private void select(int viewId, String label) {
    Spinner spinner = activity.findViewById(viewId);
    // Scans every item: with duplicate labels the last match wins, and a missing label leaves the
    // selection unchanged.
    for (int i = 0; i < spinner.getCount(); i++) {
      if (spinner.getItemAtPosition(i).toString().equals(label)) spinner.setSelection(i);
    }
    ShadowLooper.idleMainLooper();
  }

  private Object value(int viewId) {
    // Every spinner here holds PairItem entries; value is the setting behind the label.
    return ((PairItem) ((Spinner) activity.findViewById(viewId)).getSelectedItem()).value;
  }

  private String labels(int viewId) {
    Spinner spinner = activity.findViewById(viewId);
    StringBuilder s = new StringBuilder();
    for (int i = 0; i < spinner.getCount(); i++) s.append(spinner.getItemAtPosition(i)).append(i + 1 < spinner.getCount() ? ", " : "");
    return s.toString();
  }

  @Test
  public void applySavesDrawsWidgetAndReturnsOk() throws Exception {
    open();
    select(R.id.spinner_zoom, "POLONIEX");
    select(R.id.spinner_currency, "USDT/BTC");
    select(R.id.spinner_exchange, "Candle");
    ((SeekBar) activity.findViewById(R.id.seek_opacity)).setProgress(8);
    // clickMenuItem returns whether the menu item was handled.
    assertTrue(shadowOf(activity).clickMenuItem(R.id.apply));

    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    // The result intent carries the widget id back to the host.
    assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
    CommonConfig saved = WidgetStorage.readWidgetConfig(context, id, CommonConfig.class);
    assertEquals("poloniex USDT_BTC candle 8", saved.getExchange() + " " + saved.getCurrencyPair() + " " + saved.getChartType() + " " + saved.getOpacity());
    // The widget is drawn on apply, with the background alpha taken from opacity 8.
    assertEquals(204, ((ImageView) shadowOf(manager).getViewFor(id).findViewById(R.id.bg)).getImageAlpha());
    TextView price = shadowOf(manager).getViewFor(id).findViewById(R.id.price);
    // The price arrives later from the market data, so the hosted view is polled.
    MarketRule.waitFor(() -> price.length() > 0);
    assertEquals("110.00", price.getText().toString());
  }

  @Test
  public void periodOptionsFollowTheZoom() {
    open();
    // bitfinex is refreshed every 360 s: a 1 month zoom keeps periods of 7200 s and more, 3 months 21600 s and more.
    assertEquals("1 Month", ((Spinner) activity.findViewById(R.id.spinner_interval)).getSelectedItem().toString());
    assertEquals("2 Hour, 4 Hour, 6 Hour, 12 Hour, 1 Day", labels(R.id.spinner_period));
    // The shorter zoom offers shorter periods, and 7200 stays selected since it is still offered.
    select(R.id.spinner_interval, "6 Hour");
    assertEquals("5 Min, 15 Min, 30 Min, 1 Hour, 2 Hour, 4 Hour, 6 Hour, 12 Hour, 1 Day", labels(R.id.spinner_period));
    assertEquals(7200, value(R.id.spinner_period));
    select(R.id.spinner_interval, "3 Month");
    assertEquals("6 Hour, 12 Hour, 1 Day", labels(R.id.spinner_period));
    // 7200 is not offered for 3 months, so the selection moves to the first remaining period.
    assertEquals(21600, value(R.id.spinner_period));
    // Another exchange offers its own periods: bittrex, refreshed every 560 s, keeps 1 Day for 3 months.
    select(R.id.spinner_zoom, "BITTREX");
    assertEquals("1 Day", labels(R.id.spinner_period));
  }

  @Test
  public void savedConfigurationIsRestored() {
    CommonConfig config = new CommonConfig();
    config.setExchange("poloniex");
    config.setCurrencyPair("BTC_ETH");
    config.setZoom(604800L);
    config.setPeriod(14400);
    config.setInterval(21600L);
    config.setChartType("candle");
    config.setOpacity(8);
    // Written before opening, so the activity finds it as the widget's existing config.
    WidgetStorage.writeWidgetConfig(context, id, config);
    open();

    assertEquals("poloniex", value(R.id.spinner_zoom));
    assertEquals("BTC_ETH", value(R.id.spinner_currency));
    assertEquals(604800L, value(R.id.spinner_interval));
    assertEquals(14400, value(R.id.spinner_period));
    assertEquals(21600L, value(R.id.spinner_chart_type));
    assertEquals("candle", value(R.id.spinner_exchange));
    assertEquals(8, ((SeekBar) activity.findViewById(R.id.seek_opacity)).getProgress());
    shadowOf(activity).clickMenuItem(R.id.apply);
    // Applying without changes writes back the same config; comparing the Gson JSON checks every
    // serialized field.
    assertEquals(new Gson().toJson(config), new Gson().toJson(WidgetStorage.readWidgetConfig(context, id, CommonConfig.class)));
  }
}
