/*
 * Tests CoinWidgetProvider against Robolectric's AppWidgetManager shadow, with MarketRule serving
 * fixed poloniex trades for each test. placeWidget creates a widget and writes its CommonConfig
 * through WidgetStorage before the provider is called. The tests then read the provider's output
 * from the host's rendered views, the alarm shadow and the stored config files. The cases cover a
 * host update that draws text and chart and schedules a refresh, the limit on repeated UPDATE
 * actions, and how resize, delete and restore treat the stored configuration.
 */
package com.raldero.coinwidget.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldero.coinwidget.R;
import com.raldero.coinwidget.data.CommonConfig;
import com.raldero.coinwidget.utils.WidgetStorage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CoinWidgetProviderTest {
  @Rule
  public final MarketRule market = new MarketRule();
  private final Context context = RuntimeEnvironment.getApplication();
  private final AppWidgetManager manager = AppWidgetManager.getInstance(context);
  private final ShadowAppWidgetManager host = shadowOf(manager);
  private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

  /** Places a widget and saves its configuration: poloniex USDT_BTC candles, opacity 8, refresh every 10 min. */
  private int placeWidget() {
    int id = host.createWidget(CoinWidgetProvider.class, R.layout.widget_4x2);
    CommonConfig config = new CommonConfig();
    config.setExchange("poloniex");
    config.setCurrencyPair("USDT_BTC");
    config.setChartType("candle");
    config.setZoom(86400);
    config.setPeriod(1800);
    // The 600 s interval is the 600000 ms refresh delay checked below, and the 1800 period gives
    // the half-hour candles.
    config.setInterval(600);
    // Opacity 8 is checked as a background alpha of 204, which is 255 × 8 / 10.
    config.setOpacity(8);
    WidgetStorage.writeWidgetConfig(context, id, config);
    return id;
  }

  private String text(int id, int viewId) {
    return ((TextView) host.getViewFor(id).findViewById(viewId)).getText().toString();
  }

  /** How many pixels of the bitmap show that colour, at any coverage. */
  private static int count(Bitmap bitmap, int color) {
    int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
    bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    int n = 0;
    // Only the RGB bits must match, and any nonzero alpha counts. Translucent pixels of the exact
    // colour are counted, but blended edge pixels with a different RGB are not.
    for (int p : pixels) if (Color.alpha(p) > 0 && (p & 0xFFFFFF) == (color & 0xFFFFFF)) n++;
    return n;
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void hostUpdateDrawsSavedWidgetAndSchedulesRefresh() throws Exception {
    int id = placeWidget();
    context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(context, CoinWidgetProvider.class)
        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
    // The text appears only after the fetch from MarketRule's server ends, so the test waits
    // instead of idling once.
    MarketRule.waitFor(() -> !text(id, R.id.price).isEmpty());

    assertEquals("USDT/BTC", text(id, R.id.legend));
    assertEquals("110.00", text(id, R.id.price));
    assertEquals("+10.00%", text(id, R.id.change));
    // High and Low take in only 120 and 110, not the older 100 that the change starts from: (110 −
    // 100) / 100 = +10%.
    assertEquals("POLONIEX | High: 120.00 Low: 110.00", text(id, R.id.hl_price));
    Bitmap chart = ((BitmapDrawable) ((ImageView) host.getViewFor(id).findViewById(R.id.chart_image)).getDrawable()).getBitmap();
    assertEquals(390, chart.getWidth());
    assertEquals(180, chart.getHeight());
    // The candles are drawn: the flat ones (no trade in their half hour) in the widget's green.
    assertTrue(count(chart, Color.GREEN) > 0);
    assertEquals(204, ((ImageView) host.getViewFor(id).findViewById(R.id.bg)).getImageAlpha());
    ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
    assertEquals(SystemClock.elapsedRealtime() + 600000, alarm.triggerAtTime);
    Intent refresh = shadowOf(alarm.operation).getSavedIntent();
    assertEquals("com.raldero.coinwidget.UPDATE", refresh.getAction());
    assertEquals(id, refresh.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
  }

  @Test
  public void updateActionRunsAtMostOncePerFiveSeconds() {
    int id = placeWidget();
    host.getAppWidgetProviderFor(id).onUpdate(context, manager, new int[] {id});
    // The refresh alarm's UPDATE redraws the widget, which schedules the next alarm; a second one right after is dropped.
    alarms.fireAlarm(alarms.peekNextScheduledAlarm());
    ShadowLooper.idleMainLooper();
    assertEquals(1, alarms.getScheduledAlarms().size());
    alarms.fireAlarm(alarms.peekNextScheduledAlarm());
    ShadowLooper.idleMainLooper();
    // The second UPDATE came within five seconds of the first, so it was dropped and scheduled
    // nothing.
    assertTrue(alarms.getScheduledAlarms().isEmpty());
  }

  @Test
  public void resizeDeleteAndRestoreFollowTheConfiguration() throws Exception {
    int id = placeWidget();
    Bundle size = new Bundle();
    size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 300);
    size.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 200);
    CoinWidgetProvider provider = (CoinWidgetProvider) host.getAppWidgetProviderFor(id);
    // MIN_WIDTH 300 is stored as the width, and MAX_HEIGHT 200 leads to a stored height of 170.
    provider.onAppWidgetOptionsChanged(context, manager, id, size);
    CommonConfig resized = WidgetStorage.readWidgetConfig(context, id, CommonConfig.class);
    assertEquals(300, resized.getWidth());
    assertEquals(170, resized.getHeight());
    assertEquals("Updating…", text(id, R.id.legend));
    assertEquals(1, alarms.getScheduledAlarms().size());

    provider.onDeleted(context, new int[] {id});
    assertFalse(WidgetStorage.getWidgetFile(context, id).exists());
    // Deleting removes the config file and cancels the widget's alarm.
    assertTrue(alarms.getScheduledAlarms().isEmpty());

    WidgetStorage.writeWidgetConfig(context, 7, resized);
    // Restore moves the config from old id 7 to new id 9 and leaves no file under 7.
    provider.onRestored(context, new int[] {7}, new int[] {9});
    assertFalse(WidgetStorage.getWidgetFile(context, 7).exists());
    assertEquals(300, WidgetStorage.readWidgetConfig(context, 9, CommonConfig.class).getWidth());
  }
}
