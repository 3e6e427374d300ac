/*
 * Sets and cancels one-shot alarms through the system AlarmManager, always through the one shared
 * instance. Trigger times are on the elapsed-realtime clock, counted from boot, so changing the
 * wall clock does not move them; this alarm type does not wake a sleeping device.
 */
package com.raldero.coinwidget.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

/**
 * One-shot alarms; scheduling the same PendingIntent again replaces the earlier alarm.
 */
public class AlarmScheduler {

    private static final AlarmScheduler instance = new AlarmScheduler();

    public static AlarmScheduler getInstance() {
        return instance;
    }

    public void scheduleAlarm(Context context, PendingIntent intent, long delayMillis) {
        // The delay is relative to now, e.g. delayMillis 60000 fires one minute after this call.
        getAlarmManager(context).set(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + delayMillis, intent);
    }

    public void cancelAlarm(Context context, PendingIntent intent) {
        getAlarmManager(context).cancel(intent);
    }

    private AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
}
