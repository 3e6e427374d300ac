/*
 * Completes one indicator alert check. The fetched candles are fed into the indicator, its newest
 * entry is validated, and a notification is shown when the condition holds. Every path, the error
 * path included, ends in ESWorkerAlarm.scheduleAlert, which saves the alert and arms the next run,
 * so the chain of checks keeps going.
 */
package com.raldero.coinwidget.service;

import android.content.Context;

import com.raldero.coinwidget.indicator2.Indicator;
import com.raldero.coinwidget.data.IndicatorAlertData;
import com.raldero.coinwidget.data.common.GenericOHLC;
import com.raldero.coinwidget.provider.ExchangeProvider;
import com.raldero.coinwidget.utils.CommonUtils;
import com.raldero.coinwidget.utils.NotificationHelper;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

class AlarmResultCallback implements ExchangeProvider.Callback<List<GenericOHLC>> {

  final Context context;
  final ESWorkerAlarm alarm;
  final Indicator indicator;
  final IndicatorAlertData alertData;

  AlarmResultCallback(ESWorkerAlarm alarm, Indicator indicator, IndicatorAlertData alertData, Context context) {
    this.alarm = alarm;
    this.indicator = indicator;
    this.alertData = alertData;
    this.context = context;
  }

  @Override
  public void onError(Throwable t) {
    t.printStackTrace();
    ESWorkerAlarm.scheduleAlert(context, alertData);
  }

  @Override
  public void onSuccess(List<GenericOHLC> candles) {
    for (GenericOHLC candle : candles) {
      if (candle == null) continue;
      indicator.addCandle(candle);
    }

    int alertId = (int) alertData.getId();
    Entry entry = CommonUtils.lastItem(indicator.getEntries());
    // Without any candle there is nothing to validate; the alert is only rescheduled.
    if (entry == null) {
      ESWorkerAlarm.scheduleAlert(context, alertData);
      return;
    }
    androidx.core.util.Pair<Boolean, String> result = indicator.validate(entry.getY());
    System.out.println("ESWorkerAlarm.onSuccess : " + result.first + " " + result.second);
    // validate returns a flag and a message. A null flag is treated as not triggered.
    Boolean triggered = result.first;
    if (triggered != null && triggered) {
      NotificationHelper.showIndicatorAlert(context, alertId, entry.getY(), result.second, alertData);
    }

    //after off the Notification(sound, vibe..) for further schedule.
    alertData.getConfig().setSound(false);
    alertData.getConfig().setVibration(false);

    // The stored value is truncated, so 42.9 becomes 42.
    alertData.setLastValue((int) entry.getY());
    alertData.setLastUpdate(System.currentTimeMillis());
    // scheduleAlert saves the alert before arming the alarm. The silenced config and the new last
    // value are therefore written before the next run loads the file.
    ESWorkerAlarm.scheduleAlert(context, alertData);
  }
}
