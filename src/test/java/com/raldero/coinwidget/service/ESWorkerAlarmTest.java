/*
 * Tests ESWorkerAlarm's alert cycle. scheduleAlert sets an alarm whose saved intent carries the
 * alert's ID. Starting the service with that intent fetches trades from a local MarketServer,
 * notifies under the alert's id, saves the value and schedules the next alarm. The server address
 * travels through the coinwidget.server system property, which tearDown clears before stopping any
 * server.
 */
package com.raldero.coinwidget.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonParser;
import com.raldero.coinwidget.data.AlertConfig;
import com.raldero.coinwidget.data.IndicatorAlertData;
import com.raldero.coinwidget.indicator2.IndicatorFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.ByteArrayInputStream;

import server.MarketServer;

@RunWith(RobolectricTestRunner.class)
public class ESWorkerAlarmTest {
  private final Context app = RuntimeEnvironment.getApplication();
  /**
   * Tests read scheduled alarms and their saved intents from this shadow instead of letting time
   * pass.
   */
  private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
  private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
  private MarketServer server;

  @After
  public void tearDown() throws Exception {
    System.clearProperty("coinwidget.server");
    if (server != null) server.shutdown();
  }

  @Test
  public void rsiAlertNotifiesAndReschedules() throws Exception {
    // 40 five-minute trades, each higher than the last: RSI(14) is 100. A pair of its own keeps the Realm cache clean.
    StringBuilder trades = new StringBuilder();
    // i = 0 gives [-12000,100,1] and i = 39 gives [-300,139,1]. The entries sit 300 apart, which
    // is the alert's period, and a comma goes before every entry but the first.
    for (int i = 0; i < 40; i++) trades.append(i == 0 ? "" : ",").append('[').append(300 * (i - 40)).append(',').append(100 + i).append(",1]");
    server = new MarketServer(new ByteArrayInputStream(("{\"markets\":[{\"exchange\":\"poloniex\",\"pair\":\"USDT_LTC\",\"id\":121,\"trades\":["
        + trades + "]}]}").getBytes("UTF-8")));
    System.setProperty("coinwidget.server", server.start());

    IndicatorAlertData data = new IndicatorAlertData();
    data.setExchange("poloniex");
    data.setPair("USDT_LTC");
    data.setPeriod(300);
    data.setIndicator(IndicatorFactory.IndicatorType.RSI);
    data.setCondition(new JsonParser().parse("{\"day\":14,\"upper\":70,\"lower\":30}").getAsJsonObject());
    data.setConfig(new AlertConfig());
    ESWorkerAlarm.scheduleAlert(app, data);

    ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
    // One period of 300 s is 300_000 ms past now.
    assertEquals(SystemClock.elapsedRealtime() + 300_000, alarm.getTriggerAtMs());
    Intent intent = shadowOf(alarm.operation).getSavedIntent();
    ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
    // Starts the service with the saved intent, as the alarm firing would.
    Robolectric.buildService(ESWorkerAlarm.class, intent).create().startCommand(0, 1);

    long until = System.currentTimeMillis() + 10_000;
    // Waits up to 10 s for the run to reschedule. Idling the main looper lets posted work run, and
    // sleeping lets any background fetch progress.
    while (alarms.getScheduledAlarms().isEmpty() && System.currentTimeMillis() < until) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    // The notification is looked up by the alert id cast to int.
    Notification n = shadowOf(notifications).getNotification((int) data.getId());
    assertEquals("RSI | Poloniex - USDT_LTC", n.extras.getString(Notification.EXTRA_TITLE));
    // The text shows that RSI 100 is above the upper bound of 70.
    assertEquals("Value : [70] < 100.00", n.extras.getString(Notification.EXTRA_TEXT));
    assertEquals(data.getId(), shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent().getLongExtra("ID", 0));
    IndicatorAlertData saved = ESWorkerAlarm.loadIndicator(app, data.getId());
    assertEquals(100, saved.getLastValue());
    assertFalse(saved.getConfig().isVibration());
  }

  @Test
  public void eachAlertKeepsItsOwnAlarm() {
    IndicatorAlertData first = new IndicatorAlertData(), second = new IndicatorAlertData();
    first.setId(1);
    second.setId(2);
    for (IndicatorAlertData data : new IndicatorAlertData[] {first, second}) {
      data.setPeriod(300);
      ESWorkerAlarm.scheduleAlert(app, data);
    }
    java.util.Set<Long> ids = new java.util.TreeSet<>();
    for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
      ids.add(shadowOf(alarm.operation).getSavedIntent().getLongExtra("ID", 0));
    }
    // Alarms with equal PendingIntents replace one another, and extras don't count in that
    // equality. Two IDs here therefore show that each alert got its own PendingIntent. The TreeSet
    // sorts the IDs so the listing order does not matter.
    assertEquals("[1, 2]", ids.toString());
  }

  @Test
  public void aFetchWithoutCandlesReschedules() {
    IndicatorAlertData data = new IndicatorAlertData();
    data.setPeriod(300);
    data.setConfig(new AlertConfig());
    new AlarmResultCallback(null, IndicatorFactory.create(IndicatorFactory.IndicatorType.RSI,
        new JsonParser().parse("{\"day\":14,\"upper\":70,\"lower\":30}").getAsJsonObject()), data, app)
        .onSuccess(java.util.Collections.emptyList());
    // With no candles the callback schedules the next alarm and posts nothing.
    assertEquals(1, alarms.getScheduledAlarms().size());
    assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
  }

  @Test
  public void missingAlertFileEndsTheRun() {
    // No alert with ID 42 was saved, so the run schedules nothing and posts nothing.
    Robolectric.buildService(ESWorkerAlarm.class, new Intent(app, ESWorkerAlarm.class).putExtra("ID", 42L)).create().startCommand(0, 1);
    assertTrue(alarms.getScheduledAlarms().isEmpty());
    assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
  }
}
