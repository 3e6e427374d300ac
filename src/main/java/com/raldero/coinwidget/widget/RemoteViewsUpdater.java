/*
 * Writes a finished load into the widget's RemoteViews. On success it formats price, 24-hour high
 * and low and change, colours the change, sets the chart bitmap when its size passes the check,
 * and pushes the views. On any failure it shows Error in the legend and, for clicked refreshes, a
 * toast. It reuses the RemoteViews built by updateWidget, so the click intents and background set
 * there stay.
 */
package com.raldero.coinwidget.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.raldero.coinwidget.R;
import com.raldero.coinwidget.data.CommonConfig;
import com.raldero.coinwidget.data.common.GenericOHLC;
import com.raldero.coinwidget.data.common.Ticker;
import com.raldero.coinwidget.utils.CommonUtils;

import java.util.List;
import java.util.Locale;

final class RemoteViewsUpdater implements CoinWidgetProvider.UpdateCallback {
    final CommonConfig config;
    final RemoteViews views;
    final Context context;
    final AppWidgetManager manager;
    final int appWidgetId;
    final boolean showToast;

    RemoteViewsUpdater(CommonConfig config,
                              RemoteViews views,
                              Context context,
                              AppWidgetManager manager,
                              int appWidgetId,
                              boolean showToast) {
        this.config = config;
        this.views = views;
        this.context = context;
        this.manager = manager;
        this.appWidgetId = appWidgetId;
        this.showToast = showToast;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        views.setTextViewText(R.id.legend, "Error");
        manager.updateAppWidget(appWidgetId, views);

        if (showToast)
            Toast.makeText(context, "Error : " + CommonUtils.getErrorMessage(e), Toast.LENGTH_SHORT)
                    .show();
    }

    @Override
    public void onSuccess(List<GenericOHLC> ohlcList, Ticker ticker, Bitmap bitmap) {
        try {
            // Any exception in this block, such as an unparsable value or a null exchange or pair,
            // is routed to onError.
            double price = Double.valueOf(ticker.getPrice());
            double high = Double.valueOf(ticker.getHigh24hr());
            double low = Double.valueOf(ticker.getLow24hr());
            float change = Float.valueOf(ticker.getChange());

            // Prices above 1 get two decimals and all others eight, including exactly 1; high and
            // low reuse the price's format, e.g. 0.5 shows 0.50000000.
            String formatStr = price > 1 ? "%.2f" : "%.8f";
            String strPrice = String.format(Locale.US, formatStr, price);
            String strHighLow = String.format(
                    Locale.US,
                    "%s | High: "+formatStr+" Low: "+formatStr,
                    config.getExchange().toUpperCase(), high, low
            );
            // Change is a fraction shown as a percent: 0.0345 gives +3.45%, and 0 gives 0.00% with
            // no sign.
            String strChange = String.format(Locale.US,
                    "%s%.2f%%",
                    (change > 0 ? "+" : ""), change*100);

            // E.g. btc_usd shows as BTC/USD.
            views.setTextViewText(R.id.legend, config.getCurrencyPair().toUpperCase().replace("_", "/"));
            views.setTextViewText(R.id.price, strPrice);
            views.setTextViewText(R.id.change, strChange);
            views.setTextViewText(R.id.hl_price, strHighLow);
            // Zero counts as a gain and is shown green.
            views.setTextColor(R.id.change, (change >= 0 ? Color.GREEN : Color.RED));

            // An empty or oversized bitmap is not set, so the pushed views carry no new chart
            // image.
            if (CoinWidgetProvider.isBitmapSizeValid(context, bitmap))
                views.setImageViewBitmap(R.id.chart_image, bitmap);

            manager.updateAppWidget(appWidgetId, views);
        } catch (Exception e) {
            onError(e);
        }
    }
}
