/*
 * Turns chart x-axis values into date labels by using each value as an index into the candle list,
 * which is stored as given and not copied.
 */
package com.raldero.coinwidget.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import com.raldero.coinwidget.data.common.GenericOHLC;

import java.util.List;

/**
 * X values are candle indices; each label is that candle's date. Other indices get "".
 */
class ChartDateFormatter implements IAxisValueFormatter {

    private final List<GenericOHLC> candles;

    ChartDateFormatter(List<GenericOHLC> candles) {
        this.candles = candles;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The cast truncates toward zero, so 2.7 labels candle 2.
        int index = (int) value;
        if (index < 0 || index >= candles.size()) return "";
        // getDate is multiplied by 1000 because formatTime takes milliseconds.
        return CommonUtils.formatTime("MM/dd HH:mm", candles.get(index).getDate() * 1000);
    }
}
