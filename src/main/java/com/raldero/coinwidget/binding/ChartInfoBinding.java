/*
 * Base binding holding a combined chart and an info text view. A subclass passes both in and they
 * are stored as final non-null fields; there are no nested bindings or inflate helpers.
 */
package com.raldero.coinwidget.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.raldero.coinwidget.chart.ESCombinedChart;

public abstract class ChartInfoBinding extends ViewDataBinding {
    @NonNull
    public final ESCombinedChart chart;
    @NonNull
    public final TextView info;

    protected ChartInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ESCombinedChart chart, TextView info) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chart = chart;
        this.info = info;
    }
}
