/*
 * Runs the home-screen price widget. System broadcasts and the custom UPDATE, CONFIG and LAUNCH
 * actions arrive here. updateWidget loads the stored config, applies size and opacity, wires click
 * intents and pushes a first RemoteViews. It then starts the chart load, whose result reaches
 * RemoteViewsUpdater through WidgetLoadCallback, and schedules the next alarm. Config files move
 * with widget ids on restore and are deleted along with alarms on removal. UPDATE broadcasts are
 * throttled per widget through a static map of last update times.
 */
package com.raldero.coinwidget.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.raldero.coinwidget.R;
import com.raldero.coinwidget.binding.ChartOnlyBinding;
import com.raldero.coinwidget.data.CommonConfig;
import com.raldero.coinwidget.data.common.GenericOHLC;
import com.raldero.coinwidget.data.common.Ticker;
import com.raldero.coinwidget.manager.ChartDataLoader;
import com.raldero.coinwidget.provider.ProviderHelper;
import com.raldero.coinwidget.utils.AlarmScheduler;
import com.raldero.coinwidget.utils.GdaxMigration;
import com.raldero.coinwidget.utils.NavigationIntents;
import com.raldero.coinwidget.utils.WidgetStorage;
import app.util.DisplayUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoinWidgetProvider extends AppWidgetProvider {

    /**
     * Widget id to the wall-clock milliseconds of the last accepted UPDATE. It is static, so it
     * spans provider instances within the process and is empty again in a new process.
     */
    private static final Map<Integer, Long> lastUpdateTimes = new HashMap<>();

    public static void updateWidget(Context context, AppWidgetManager appWidgetManager,
                                    int appWidgetId, boolean showToast, Bundle newOptions) {
        // Skip invalid ids and ids that do not belong to this provider
        if (!isWidgetValid(context, appWidgetId))
            return;

        CommonConfig config = WidgetStorage.readWidgetConfig(context, appWidgetId, CommonConfig.class);

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_4x2);

        // Without a stored config nothing is drawn and no alarm is scheduled.
        if (config == null) return;

        // If Gdax platform, transform historical data type
        if (GdaxMigration.migrateGdaxConfig(config)) {
            WidgetStorage.writeWidgetConfig(context, appWidgetId, config);
        }

        // Set the widget size
        if (newOptions != null) {
            // Width is the minimum width and height is the maximum height, both in dp, with 30
            // taken off the height; the defaults give 390 by 150. The resized config is saved so
            // later updates without options reuse it.
            config.setWidth(newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 390));
            config.setHeight(newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 180)-30);

            WidgetStorage.writeWidgetConfig(context, appWidgetId, config);
        }

        // Divides opacity by 10 and scales to 255 image alpha; e.g. 10 gives 255 and 7 gives
        // (int)178.5 = 178.
        int alpha = (int) (config.getOpacity() / 10.0f * 255.0f);

        views.setImageViewResource(R.id.bg, R.drawable.widget_bg);
        views.setInt(R.id.bg, "setImageAlpha", alpha);

        // Add click listeners for views
        views.setOnClickPendingIntent(R.id.setting, NavigationIntents.configurePendingIntent(context, appWidgetId));
        views.setOnClickPendingIntent(R.id.chart_image, NavigationIntents.widgetClickPendingIntent(context, appWidgetId));
        views.setOnClickPendingIntent(R.id.chart, NavigationIntents.chartPendingIntent(context, appWidgetId));

        UpdateCallback callback = new RemoteViewsUpdater(config, views, context, appWidgetManager, appWidgetId, showToast);

        // The updating text appears only for clicked refreshes and resizes; scheduled updates keep
        // the legend from the layout.
        boolean showUpdating = showToast || newOptions != null;
        if (showUpdating)
            views.setTextViewText(R.id.legend, context.getString(R.string.widget_updating));

        // Pushing now shows the click targets and updating text before the data arrives.
        // RemoteViewsUpdater later pushes this same RemoteViews object filled with data.
        appWidgetManager.updateAppWidget(appWidgetId, views);

        // Store the configuration
        ProviderHelper.saveWidgetConfig(context, appWidgetId, config);

        // Load chart data and reflect it to the views
        fetchWidgetData(context, config, callback);

        // Schedule the next update
        long intervalInMillis = config.getInterval() * 1000l;
        // The interval is in seconds; the long literal keeps the multiplication from overflowing
        // int, e.g. 300 gives 300000 ms.
        AlarmScheduler scheduler = AlarmScheduler.getInstance();
        scheduler.scheduleAlarm(context,
                NavigationIntents.widgetUpdatePendingIntent(context, appWidgetId),
                intervalInMillis);
    }

    private static void fetchWidgetData(Context context, CommonConfig config, UpdateCallback callback) {
        // The listener renders the chart offscreen and passes data and bitmap on to callback.
        WidgetLoadCallback listener = new WidgetLoadCallback(context, config, callback);
        ChartDataLoader.Builder builder = new ChartDataLoader.Builder();
        builder.setExchange(config.getExchange());
        // The start is in epoch seconds, now minus the zoom; e.g. zoom 86400 requests the last
        // day.
        builder.setStartTime(System.currentTimeMillis()/1000 - config.getZoom());
        builder.setPair(config.getCurrencyPair());
        builder.setPeriod(config.getPeriod());
        builder.setListener(listener);

        ChartDataLoader loader = builder.build();
        loader.load();
    }

    /**
     * Accepts one UPDATE per widget per 5000 ms. A call 3 s after an accepted one returns false
     * without resetting the timer, so the next accepted call is the first one more than 5 s after
     * the last accepted one.
     */
    private boolean shouldUpdate(int appWidgetId) {
        // Allow at most one update per widget every 5 seconds
        Long lastUpdate = lastUpdateTimes.get(appWidgetId);
        if (lastUpdate == null || System.currentTimeMillis() - lastUpdate > 5000) {
            lastUpdateTimes.put(appWidgetId, System.currentTimeMillis());
            return true;
        }
        return false;
    }

    /**
     * Rejects INVALID_APPWIDGET_ID, which onReceive passes when the intent has no id extra, and
     * any id the manager no longer lists for this provider.
     */
    private static boolean isWidgetValid(Context context, int appWidgetId) {
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) return false;
        int[] appWidgetIds = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, CoinWidgetProvider.class));
        for (int id : appWidgetIds) {
            if (appWidgetId == id) return true;
        }
        return false;
    }

    /**
     * The offscreen binding has no window, so it is measured and laid out by hand at the stored dp
     * size converted to pixels. The layout call gives the root the width and height that
     * WidgetLoadCallback captures.
     */
    static void applyWidgetSize(Context context, CommonConfig config, ChartOnlyBinding chartOnly) {
        int widthDp = config.getWidth();
        int heightDp = config.getHeight();

        int width = DisplayUtils.dp2px(context, widthDp);
        int height = DisplayUtils.dp2px(context, heightDp);

        chartOnly.chart.setMinimumWidth(width);
        chartOnly.chart.setMinimumHeight(height);

        View rootView = chartOnly.getRoot();

        rootView.measure(width, height);
        rootView.layout(0, 0, width, height);
        rootView.invalidate();
    }

    /**
     * Rejects an empty bitmap and one with more than 1.5 times the screen's pixel count; e.g. a
     * 1080 by 2340 screen allows up to 3790800 pixels.
     */
    static boolean isBitmapSizeValid(Context context, Bitmap bitmap) {
        Point size = DisplayUtils.getScreenSize(context);
        int capturedSize = bitmap.getWidth() * bitmap.getHeight();
        if (capturedSize == 0) return false;
        int displaySize = size.x * size.y;
        if (displaySize * 1.5f < capturedSize) {
            return false;
        }

        return true;
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);

        // The new options make updateWidget store the new size. showToast is false, but the
        // updating text still shows because newOptions is non-null.
        updateWidget(context, appWidgetManager, appWidgetId, false, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        // Each removed widget loses its config file and its alarm, matched by the same pending
        // intent updateWidget scheduled.
        for (int appWidgetId : appWidgetIds) {
            WidgetStorage.deleteWidgetFile(context, appWidgetId);

            // Cancel alarm
            AlarmScheduler scheduler = AlarmScheduler.getInstance();
            scheduler.cancelAlarm(context, NavigationIntents.widgetUpdatePendingIntent(context, appWidgetId));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super dispatches the standard widget broadcasts to onUpdate, onDeleted and the other
        // callbacks before the custom actions are checked.
        super.onReceive(context, intent);

        String action = intent.getAction();
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        boolean onClick = intent.getBooleanExtra("ON_CLICK", false);

        if (action == null)
            return;

        Intent startActivityIntent = null;
        switch (action) {
            case "com.raldero.coinwidget.UPDATE":
                // ON_CLICK controls the updating text and error toasts. No options are passed, so
                // the stored size is used.
                if (shouldUpdate(appWidgetId)) {
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
                    updateWidget(context, appWidgetManager, appWidgetId, onClick, null);
                }
                break;
            case "com.raldero.coinwidget.CONFIG":
                startActivityIntent = NavigationIntents.configureIntent(context, appWidgetId);
                break;
            case "com.raldero.coinwidget.LAUNCH":
                startActivityIntent = NavigationIntents.mainIntent(context, appWidgetId);
                break;
            default:
                startActivityIntent = null;
        }

        if (startActivityIntent != null) {
            context.startActivity(startActivityIntent);
        }
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        // Old and new ids are paired by position, and each config file is renamed to its new id.
        for (int i = 0; i < oldWidgetIds.length; i++) {
            int oldWidgetId = oldWidgetIds[i];
            int newWidgetId = newWidgetIds[i];

            WidgetStorage.moveWidgetFile(context, oldWidgetId, newWidgetId);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Update every widget instance
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId, false, null);
        }
    }

    /**
     * Receives the outcome of one widget load: the OHLC list, ticker and captured chart bitmap, or
     * the error.
     */
    public interface UpdateCallback {
        void onError(Throwable e);

        void onSuccess(List<GenericOHLC> ohlcList, Ticker ticker, Bitmap bitmap);
    }
}
