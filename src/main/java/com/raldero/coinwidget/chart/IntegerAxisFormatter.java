/*
 * Formats chart axis values as whole-number labels. The float is truncated toward zero, so 2.9
 * gives "2" and -0.5 gives "0". Each label string is cached by its int key, so redraws reuse it.
 */
package com.raldero.coinwidget.chart;

import android.text.TextUtils;
import android.util.SparseArray;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class IntegerAxisFormatter implements IAxisValueFormatter {
    private SparseArray<String> labelCache = new SparseArray<>();

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int key = (int) value;
        String label = labelCache.get(key);
        if (TextUtils.isEmpty(label)) {
            label = String.valueOf(key);
            labelCache.put(key, label);
        }
        return label;
    }
}
