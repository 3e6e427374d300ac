package com.raldero.coinwidget.utils;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.raldero.coinwidget.activity.ChartActivity;
import com.raldero.coinwidget.activity.ChartSettingActivity;
import com.raldero.coinwidget.activity.ConfigureActivity;
import com.raldero.coinwidget.activity.MainActivity;
import com.raldero.coinwidget.activity.SelectorActivity;
import com.raldero.coinwidget.widget.CoinWidgetProvider;

public class NavigationIntents {

    /**
     * A tap on it opens ChartActivity. With widget id 7 the data URI ends in id=7, which keeps it
     * distinct from widget 8's.
     */
    public static PendingIntent chartPendingIntent(Context context, int widgetId) {
        final Intent chartIntent = new Intent(context, ChartActivity.class);
        chartIntent.setData(Uri.parse("coinwidget://widget?id=" + widgetId));
        chartIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);

        return PendingIntent.getActivity(
                context, 1,
                chartIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

    public static Intent marketIntent(Context context, String appId) {
        try {
            final Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final String uriString = "market://details?id=" + appId;
            marketIntent.setData(Uri.parse(uriString));
            if (marketIntent.resolveActivity(context.getPackageManager()) == null) {
                throw new ActivityNotFoundException();
            }
            return marketIntent;
        } catch (ActivityNotFoundException ignored) {
            final Intent webIntent = new Intent(Intent.ACTION_VIEW);
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final String uriString = "https://play.google.com/store/apps/details?id=" + appId;
            webIntent.setData(Uri.parse(uriString));
            return webIntent;
        }
    }

    public static void openChartActivity(Context context, String exchange, String pair) {
        Intent intent = new Intent(context, ChartActivity.class);
        intent.putExtra("exchange", exchange);
        intent.putExtra("pair", pair);
        context.startActivity(intent);
    }

    /**
     * Uses the same exchange and pair extra keys as openChartActivity, plus period.
     */
    public static void openChartSettings(Context context, String exchange, String pair, int period) {
        Intent intent = new Intent(context, ChartSettingActivity.class);
        intent.putExtra("exchange", exchange);
        intent.putExtra("pair", pair);
        intent.putExtra("period", period);
        context.startActivity(intent);
    }

    /**
     * The result comes back to the fragment's onActivityResult under request code 10000.
     */
    public static void openSelector(Fragment fragment) {
        final Intent intent = new Intent(fragment.getContext(), SelectorActivity.class);
        fragment.startActivityForResult(
                intent,
                10000
        );
    }

    /**
     * Plain intent for ConfigureActivity with NEW_TASK, for starting it outside an activity.
     * configurePendingIntent below builds the same target without that flag.
     */
    public static Intent configureIntent(Context context, int widgetId) {
        final Intent configIntent = new Intent(context, ConfigureActivity.class);
        configIntent.setData(Uri.parse("coinwidget://widget?id=" + widgetId));
        configIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        return configIntent;
    }

    /**
     * Always shows the system chooser titled "Share..." rather than a default app. Title and text
     * go in the standard extras.
     */
    public static void shareText(Context context, String title, String message) {
        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TITLE, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        shareIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(shareIntent, "Share..."));
    }

    public static PendingIntent configurePendingIntent(Context context, int widgetId) {
        final Intent configIntent = new Intent(context, ConfigureActivity.class);
        configIntent.setData(Uri.parse("coinwidget://widget?id=" + widgetId));
        configIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        return PendingIntent.getActivity(
                context, 1,
                configIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

    public static Intent mainIntent(Context context, int widgetId) {
        final Intent intent = new Intent(context, MainActivity.class);
        intent.setData(Uri.parse("coinwidget://widget?id=" + widgetId));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        return intent;
    }

    /**
     * Broadcast to CoinWidgetProvider with the UPDATE action, for one widget.
     */
    public static PendingIntent widgetUpdatePendingIntent(Context context, int widgetId) {
        final Intent updateIntent = new Intent(context, CoinWidgetProvider.class);
        updateIntent.setAction("com.raldero.coinwidget.UPDATE");
        updateIntent.setData(Uri.parse("coinwidget://widget?id=" + widgetId));
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);

        return PendingIntent.getBroadcast(
                context, 1, updateIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

    /**
     * Uses the same UPDATE action as widgetUpdatePendingIntent. The "&click=true" in the URI and
     * request code 0 keep the two pending intents for the same widget apart, and the ON_CLICK
     * extra marks the tap.
     */
    public static PendingIntent widgetClickPendingIntent(Context context, int widgetId) {
        Intent clickIntent = new Intent(context, CoinWidgetProvider.class);
        clickIntent.setAction("com.raldero.coinwidget.UPDATE");
        clickIntent.setData(Uri.parse("coinwidget://widget?id=" + widgetId + "&click=true"));
        clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        clickIntent.putExtra("ON_CLICK", true);

        return PendingIntent.getBroadcast(
                context, 0, clickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }
}
