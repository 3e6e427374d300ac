/*
 * Viewport job that moves the price line and marker to the close of the last candle, then redraws;
 * with no candles it does nothing.
 */
package com.raldero.coinwidget.alert;

import com.github.mikephil.charting.data.CandleEntry;

class LatestPriceUpdater implements Runnable {

    final PriceChart chart;

    LatestPriceUpdater(PriceChart chart) {
        this.chart = chart;
    }

    @Override
    public void run() {
        if(chart.data.getCandles().isEmpty()) return;

        CandleEntry last = chart.data.getCandles().get(chart.data.getCandles().size() - 1);
        chart.setPriceLine(last.getClose());
        chart.redraw();
    }
}
