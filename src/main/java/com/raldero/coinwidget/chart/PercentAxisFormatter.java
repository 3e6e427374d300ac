package com.raldero.coinwidget.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Locale;

/**
 * Formats axis values that already are percentages, e.g. 56.789 as "56.79%".
 */
public class PercentAxisFormatter implements IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return String.format(Locale.US, "%.2f%%", value);
    }
}
