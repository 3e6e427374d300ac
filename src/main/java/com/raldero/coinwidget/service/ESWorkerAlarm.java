/*
 * Runs indicator alerts as a chain of one-shot alarms. scheduleAlert writes the alert to its own
 * JSON file and arms an alarm whose PendingIntent starts this service with the alert id.
 * onStartCommand then loads that file, builds the indicator from its type and condition, and asks
 * the exchange's provider for recent candles. AlarmResultCallback evaluates those candles and
 * calls scheduleAlert again, so each run arms the next one.
 */
package com.raldero.coinwidget.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.JsonObject;

import com.raldero.coinwidget.indicator2.Indicator;
import com.raldero.coinwidget.indicator2.IndicatorFactory;
import com.raldero.coinwidget.data.IndicatorAlertData;
import com.raldero.coinwidget.provider.ExchangeProvider;
import com.raldero.coinwidget.provider.ProviderRegistry;
import com.raldero.coinwidget.utils.AlarmScheduler;
import com.raldero.coinwidget.utils.JsonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ESWorkerAlarm extends Service {

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  public static void scheduleAlert(Context context, IndicatorAlertData indicator) {
    int period = indicator.getPeriod();
    saveIndicator(context, indicator);//Save the indicator information to file before scheduling alarm.
    // The period is in seconds and the delay is in milliseconds, so a period of 900 gives 900000
    // ms, which is fifteen minutes.
    AlarmScheduler.getInstance().scheduleAlarm(context, createAlarmIntent(context, indicator.getId()), (period * 1000));
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // An intent without an "ID" extra gives -1, and evaluateAlert treats that as nothing to do.
    long id = intent.getLongExtra("ID", -1);
    evaluateAlert(getApplicationContext(), id);
    // Because the service is not sticky, the system does not restart it with a null intent after
    // it is killed. The next alarm starts it again.
    return START_NOT_STICKY;
  }

  /**
   * Fetch the OHLC data of the related pair and evaluate the indicator.
   */
  private void evaluateAlert(Context context, long id) {
    if (id == -1) return;

    IndicatorAlertData data = loadIndicator(context, id);
    // A missing file ends the chain here: no candles are fetched and no further alarm is armed.
    if (data == null) return;

    int period = data.getPeriod();
    String pair = data.getPair();
    String exchange = data.getExchange();

    //get indicator from indicator factory
    JsonObject condition = data.getCondition();
    IndicatorFactory.IndicatorType type = data.getIndicator();
    final Indicator indicator = IndicatorFactory.create(type, condition);

    long endTime = System.currentTimeMillis() / 1000;
    // The window covers the last 100 periods. A period of 3600, for example, starts 360000 s, or
    // 100 hours, before now.
    long startTime = endTime - (period * 100);

    ExchangeProvider provider = ProviderRegistry.getInstance().findProvider(exchange);
    provider.fetchOHLC(exchange, pair, startTime, period, new AlarmResultCallback(this, indicator, data, context));
  }

  public static PendingIntent createAlarmIntent(Context context, long id) {
    Intent intent = new Intent(context, ESWorkerAlarm.class);
    intent.putExtra("ID", id);
    // The alert id is the request code, so each alert keeps its own PendingIntent and alarm.
    return PendingIntent.getService(context, (int) id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
  }

  private static File getIndicatorDir(Context context) {
    return new File(context.getFilesDir(), "indicators");
  }

  private static File getIndicatorFile(Context context, long id) {
    return new File(getIndicatorDir(context), "indicator_" + id);
  }

  public static IndicatorAlertData loadIndicator(Context context, long id) {
    try {
      return JsonUtils.fromFile(getIndicatorFile(context, id), IndicatorAlertData.class);
    } catch (FileNotFoundException e) {//If no file is found, return null.
      return null;
    }
  }

  public static void saveIndicator(Context context, IndicatorAlertData indicator) {
    try {
      // Each alert has its own file, named "indicator_<id>" under the app's "indicators"
      // directory, so saving overwrites only that alert's earlier state.
      JsonUtils.writeJsonFile(getIndicatorFile(context, indicator.getId()), indicator);
    } catch (IOException e) {
      // Write failures are ignored.
    }
  }
}
