/*
 * Posts price and indicator alerts as notifications and lists the device's notification sounds.
 * showAlert and showIndicatorAlert turn an alert's stored settings into a light colour, a
 * vibration pattern, a sound URI and a tap target that opens ChartActivity above MainActivity.
 * Both then pass through showNotification, which posts on the "default_id" channel. On Android O
 * and later that channel has low importance with vibration and lights off, so showNotification
 * vibrates and plays the sound itself. On older versions the builder carries them instead.
 */
package com.raldero.coinwidget.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.raldero.coinwidget.R;
import com.raldero.coinwidget.activity.ChartActivity;
import com.raldero.coinwidget.activity.MainActivity;
import com.raldero.coinwidget.data.AlertConfig;
import com.raldero.coinwidget.data.AlertData;
import com.raldero.coinwidget.data.IndicatorAlertData;
import com.raldero.coinwidget.data.NotificationSound;
import com.raldero.coinwidget.manager.AnalyticsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NotificationHelper {

    /**
     * Each cursor row becomes a NotificationSound whose URI is the row's collection URI with its
     * id appended after a slash, giving a URI for that single sound.
     */
    public static List<NotificationSound> loadNotificationSounds(Context context) {
        final RingtoneManager ringtoneManager = new RingtoneManager(context);
        ringtoneManager.setType(RingtoneManager.TYPE_NOTIFICATION);

        final Cursor cursor = ringtoneManager.getCursor();
        final List<NotificationSound> list = new ArrayList<>();

        while (cursor.moveToNext()) {
            final String uri = cursor.getString(RingtoneManager.URI_COLUMN_INDEX);
            final String id = cursor.getString(RingtoneManager.ID_COLUMN_INDEX);
            final String title = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);

            list.add(new NotificationSound(title, uri + "/" + id));
        }

        return list;
    }

    /**
     * The id must match the "default_id" the builder uses in showNotification. This runs before
     * every notification, and creating a channel with an existing id does not add a second one.
     */
    private static void createDefaultChannel(NotificationManager manager) {
        final NotificationChannel alertsChannel = new NotificationChannel("default_id", "Default", NotificationManager.IMPORTANCE_LOW);
        alertsChannel.enableVibration(false);
        alertsChannel.enableLights(false);

        if (manager != null) manager.createNotificationChannel(alertsChannel);
    }

    /**
     * A null manager is skipped, so the notification is not posted.
     */
    private static void postNotification(NotificationManager manager, Notification notify, int id) {
        if (manager != null) {
            manager.notify(id, notify);
        }
    }

    /**
     * A tap opens ChartActivity for the alert's exchange and pair, with MainActivity beneath it
     * for Back. id serves as the request code, which keeps each alert's pending intent separate,
     * and is also passed on as the notification id.
     */
    public static void showIndicatorAlert(Context context, int id, float currentRate, String text, IndicatorAlertData alertData) {
        Intent mainActivityIntent = new Intent(context, MainActivity.class);

        Intent chartActivityIntent = new Intent(context, ChartActivity.class);
        chartActivityIntent.putExtra("exchange", alertData.getExchange());
        chartActivityIntent.putExtra("pair", alertData.getPair());
        chartActivityIntent.putExtra("from", "notification");

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(mainActivityIntent);
        stackBuilder.addNextIntent(chartActivityIntent);

        PendingIntent pendingIntent = stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT);

        // The title is the indicator name, the exchange and the upper-cased pair, so pair "btcusd"
        // shows as "BTCUSD". Locale.US keeps the format fixed whatever the device locale.
        String title = String.format(Locale.US, "%s | %s - %s",
                alertData.getIndicator().name(),
                CommonUtils.capitalize(alertData.getExchange()),
                alertData.getPair().toUpperCase());

        AlertConfig alertConfig = alertData.getConfig();

        boolean isSound = alertConfig.isSound();
        boolean isVibrate = alertConfig.isVibration();
        // As in showAlert: no sound or pattern when off, the default sound when no URI is stored.
        Uri alertSound = !isSound ? null : TextUtils.isEmpty(alertConfig.getSoundUri()) ?
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) :
                Uri.parse(alertConfig.getSoundUri());
        // Timings alternate off and on, starting with off. This pattern waits 300 ms, then gives
        // three 200 ms pulses separated by 300 ms pauses.
        long vibPattern[] = isVibrate ? new long[]{300, 200, 300, 200, 300, 200} : null;

        showNotification(context, title, text, id,
                Color.YELLOW,                           // ledARGB
                isSound,                                // sound
                alertSound,                             // soundUri
                isVibrate,                              // vibrate
                vibPattern,                             // vibratePattern
                pendingIntent                           // pendingIntent
        );
    }

    /**
     * Posts through NotificationCompat with the LED flashing 1000 ms on and 2000 ms off, the tap
     * target set, and auto-cancel so a tap dismisses it. Both alert methods pass a non-null
     * pattern whenever vibrate is true and a non-null URI whenever sound is true, which the O
     * branch relies on.
     */
    public static void showNotification(Context context, String title, String text, int id,
                                        int ledArgb, boolean sound, Uri soundUri, boolean vibrate,
                                        long vibratePattern[], PendingIntent pendingIntent) {

        final NotificationManager notificationManager = getNotificationManager(context);

        final String alertInfo = String.format(Locale.US, "%1$s", title);

        final NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, "default_id");
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setLights(ledArgb, 1000, 2000);
        builder.setContentTitle(alertInfo);
        builder.setContentText(text);
        builder.setContentIntent(pendingIntent);
        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);

        if (supportsChannels()) {
            createDefaultChannel(notificationManager);

            if (vibrate) {
                // A repeat index of -1 plays the pattern once.
                VibrationEffect ve = VibrationEffect.createWaveform(vibratePattern, -1);
                ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(ve);
            }

            // Play sound according to settings
            if (sound) {
                RingtoneManager.getRingtone(context, soundUri).play();
            }
        } else {
            // Before O the notification itself carries vibration and sound, and a null pattern or
            // URI leaves that effect off.
            builder.setVibrate(vibratePattern);         // Vibration pattern
            builder.setSound(soundUri);                 // Sound URI
        }

        postNotification(notificationManager, builder.build(), id);
    }

    /**
     * id is the hash of the alert's id, so a repeat of the same alert replaces its earlier
     * notification and reuses its pending intent.
     */
    public static void showAlert(Context context, String currencyAlert, String baseAlert, String currentRate, AlertData alertData) {
        final int id = alertData.getId().hashCode();

        final long vibPattern[];
        final int ledARGB;
        // The direction comes from the alert text: one containing ">" counts as a rise. Rises get
        // a green light and, after the 300 ms wait, pulses of 200, 200 and then 500 ms. Drops get
        // a red light and a 500 ms pulse first, then two of 200 ms.
        final boolean tickGrowing = baseAlert.contains(">");

        if (tickGrowing) {
            vibPattern = new long[]{300, 200, 300, 200, 300, 500};
            ledARGB = Color.GREEN;
        } else {
            // Price dropped: different vibration pattern and red light
            vibPattern = new long[]{300, 500, 300, 200, 300, 200};
            ledARGB = Color.RED;
        }

        final AlertConfig alertConfig = alertData.getConfig();

        // With sound on and no stored URI, the system default notification sound is used; with
        // sound off the URI stays null.
        final Uri soundUri;
        if (alertConfig.isSound()) {
            soundUri = TextUtils.isEmpty(alertConfig.getSoundUri()) ?
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) :
                    Uri.parse(alertConfig.getSoundUri());
        } else {
            soundUri = null;
        }

        final boolean isVibrate = alertConfig.isVibration();
        Intent mainActivityIntent = new Intent(context, MainActivity.class);

        Intent chartActivityIntent = new Intent(context, ChartActivity.class);
        chartActivityIntent.putExtra("exchange", alertData.getExchange());
        chartActivityIntent.putExtra("pair", alertData.getPair());
        chartActivityIntent.putExtra("from", "notification");

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(mainActivityIntent);
        stackBuilder.addNextIntent(chartActivityIntent);

        PendingIntent pendingIntent = stackBuilder.getPendingIntent(id, PendingIntent.FLAG_UPDATE_CURRENT);

        showNotification(context, currencyAlert, baseAlert, id,
                ledARGB,                                // ledARGB
                alertConfig.isSound(),                  // sound
                soundUri,                               // soundUri
                alertConfig.isVibration(),              // vibrate
                isVibrate ? vibPattern : null,          // vibratePattern
                pendingIntent                           // pendingIntent
        );

        // Each call is counted in analytics, whether or not a manager was available to post it.
        AnalyticsManager.getInstance().trackNotification();
    }

    /**
     * Notification channels exist from API 26 (Android O).
     */
    private static boolean supportsChannels() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    private static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
