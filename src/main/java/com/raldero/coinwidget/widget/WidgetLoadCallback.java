/*
 * Turns loaded chart data into a widget image. onData inflates a chart layout offscreen, sizes it
 * from the config, styles and draws the chart, and captures the root as a bitmap. It hands data,
 * ticker and bitmap to the update callback. Loader errors and any exception during rendering both
 * go to the callback's onError.
 */
package com.raldero.coinwidget.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.raldero.coinwidget.binding.ChartOnlyBinding;
import com.raldero.coinwidget.data.CommonConfig;
import com.raldero.coinwidget.data.common.GenericOHLC;
import com.raldero.coinwidget.data.common.Ticker;
import com.raldero.coinwidget.manager.ChartDataListener;
import com.raldero.coinwidget.utils.ChartUtils;
import com.raldero.coinwidget.utils.CommonUtils;

import java.util.List;

final class WidgetLoadCallback implements ChartDataListener {
    final Context context;
    final CommonConfig config;
    final CoinWidgetProvider.UpdateCallback callback;

    WidgetLoadCallback(Context context,
                              CommonConfig config,
                              CoinWidgetProvider.UpdateCallback callback) {
        this.context = context;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e);
    }

    @Override
    public void onData(List<GenericOHLC> ohlcList, Ticker ticker) {
        try {
            // Render the chart offscreen and capture it as a bitmap
            final ChartOnlyBinding chartOnly = ChartOnlyBinding.inflate(LayoutInflater.from(context));

            View root = chartOnly.getRoot();


            // Must come before capture: the inflated root has zero size until this lays it out,
            // and isBitmapSizeValid rejects a zero-pixel capture.
            CoinWidgetProvider.applyWidgetSize(context, config, chartOnly);

            ChartUtils.styleLegend(chartOnly.chart);

            ChartUtils.drawChart(context, ohlcList, chartOnly.chart, config.getChartType());

            // Width and height are the pixel sizes set by the layout above.
            Bitmap bitmap = CommonUtils.captureView(root, root.getWidth(), root.getHeight());

            callback.onSuccess(ohlcList, ticker, bitmap);
        } catch (Exception e) {
            onError(e);
        }
    }
}
