/*
 * Formats right-axis price labels with CurrencyFormatter and memoises each result by its exact
 * float value, so repeated axis draws reuse the string.
 */
package com.raldero.coinwidget.alert;

import android.text.TextUtils;

import com.raldero.coinwidget.utils.CurrencyFormatter;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.HashMap;
import java.util.Map;

class CachedValueFormatter implements IAxisValueFormatter {

    private Map<Float, String> cache;
    final PriceChart owner;

    CachedValueFormatter(PriceChart owner) {
        this.owner = owner;
        cache = new HashMap<>();
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String s = this.cache.get(value);
        // isEmpty covers both a missing key and an empty formatted string; an empty string is
        // formatted again the next time.
        if (TextUtils.isEmpty(s)) {
            s = CurrencyFormatter.formatPrice(value);
            this.cache.put(value, s);
        }
        return s;
    }
}
