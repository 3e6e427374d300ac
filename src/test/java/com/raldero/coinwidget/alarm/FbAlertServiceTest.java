/*
 * Runs FbAlertService under Robolectric, with a local market server whose address is set as the
 * coinwidget.server property. setUp registers a 500 ms notification sound with the shadow media
 * player and sets the ring volume to 5. receive() delivers one alert message whose JSON item names
 * binance btcusdt, with sound and vibration on. One test checks the notification, vibration, sound
 * and chart intent, then checks that onNewToken stores the new token and sends it to the server.
 * The other turns alerts off and expects neither a notification nor vibration.
 */
package com.raldero.coinwidget.alarm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.Vibrator;

import com.google.firebase.messaging.RemoteMessage;
import com.raldero.coinwidget.activity.ChartActivity;
import com.raldero.coinwidget.api.ApiClient;
import com.raldero.coinwidget.manager.PreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.MarketServer;

@RunWith(RobolectricTestRunner.class)
public class FbAlertServiceTest {
  private MarketServer server;
  private String url;
  private FbAlertService service;
  private NotificationManager notifications;

  @Before
  public void setUp() throws Exception {
    server = new MarketServer(new File("stubs/server/market.json"));
    // The server's address is kept in url for the direct request in the token test.
    System.setProperty("coinwidget.server", url = server.start());
    service = Robolectric.setupService(FbAlertService.class);
    notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    DataSource sound = DataSource.toDataSource(service, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
    // MediaInfo(500, 0) gives the default notification sound a 500 ms duration and no preparation
    // delay, so a player created for it can prepare and play.
    ShadowMediaPlayer.addMediaInfo(sound, new ShadowMediaPlayer.MediaInfo(500, 0));
    ((AudioManager) service.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
  }

  @After
  public void tearDown() throws Exception {
    System.clearProperty("coinwidget.server");
    server.shutdown();
    // The preference outlives the test, and ignoresMessagesWhileAlertsAreOff sets it to false, so
    // it is put back to true here.
    PreferencesManager.getInstance().setUsePriceAlert(true);
  }

  private void receive() {
    // The item's config turns on both sound and vibration, which the first test checks for.
    service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").addData("title", "Binance BTCUSDT")
        .addData("body", "BTCUSDT > 70000").addData("price", "70100").addData("item", "{\"_id\":\"a1\","
            + "\"exchange\":\"binance\",\"pair\":\"btcusdt\",\"config\":{\"sound\":true,\"vibration\":true}}").build());
  }

  @Test
  public void showsTheAlertAndSendsANewToken() throws Exception {
    List<MediaPlayer> players = new ArrayList<>();
    // Collects every MediaPlayer created while the message is handled.
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    receive();
    Notification notification = shadowOf(notifications).getAllNotifications().get(0);
    assertEquals("default_id", notification.getChannelId());
    // The service's messages are expected on "default_id", and that channel is expected at low
    // importance.
    assertEquals(NotificationManager.IMPORTANCE_LOW, notifications.getNotificationChannel("default_id").getImportance());
    assertEquals("Binance BTCUSDT BTCUSDT > 70000", notification.extras.getString(Notification.EXTRA_TITLE)
        + " " + notification.extras.getString(Notification.EXTRA_TEXT));
    Vibrator vibrator = (Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE);
    // Three pulses of 300 ms separated by 200 ms pauses, then a final 500 ms entry.
    assertArrayEquals(new long[] {300, 200, 300, 200, 300, 500}, shadowOf(vibrator).getPattern());
    assertTrue(players.get(0).isPlaying());
    Intent[] intents = shadowOf(notification.contentIntent).getSavedIntents();
    // The last saved intent of the content PendingIntent is the one expected to open
    // ChartActivity.
    Intent chart = intents[intents.length - 1];
    assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
    // "from" is "notification", and exchange and pair are copied from the message's item.
    assertEquals("notification binance btcusdt", chart.getStringExtra("from") + " "
        + chart.getStringExtra("exchange") + " " + chart.getStringExtra("pair"));

    String uuid = PreferencesManager.getInstance().getTrollboxUuid();
    // Registers an alert under this install's trollbox uuid, giving the server a record whose
    // token can change.
    ApiClient.getBackendApi().registerAlert(uuid, "app", "binance", "btcusdt", "1", "0.1", "-0.1", "", "{}").execute();
    service.onNewToken("token-2");
    // The token is stored at once, before any network call finishes.
    assertEquals("token-2", PreferencesManager.getInstance().getFirebaseToken());
    Request get = new Request.Builder().url(url + "/coin/v1/alert/" + uuid)
        .header("X-Original-Host", "api.app-backend.example").build();
    // Polls up to 100 times, idling the main looper and then sleeping 50 ms, until the stored
    // record carries "token-2".
    for (int i = 0; i < 100; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      try (Response response = new OkHttpClient().newCall(get).execute()) {
        if (response.body().string().contains("\"token\":\"token-2\"")) return;
      }
      Thread.sleep(50);
    }
    throw new AssertionError("token not sent");
  }

  @Test
  public void ignoresMessagesWhileAlertsAreOff() {
    PreferencesManager.getInstance().setUsePriceAlert(false);
    receive();
    assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    // With alerts off, the service posts no notification and does not vibrate.
    assertFalse(shadowOf((Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
  }
}
