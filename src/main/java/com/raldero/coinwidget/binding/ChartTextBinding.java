/*
 * Base binding exposing a combined chart and an info text view, stored by the constructor as final
 * non-null fields. It has no nested bindings or inflate helpers.
 */
package com.raldero.coinwidget.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.raldero.coinwidget.chart.ESCombinedChart;

public abstract class ChartTextBinding extends ViewDataBinding {
    @NonNull
    public final ESCombinedChart chart;
    @NonNull
    public final TextView info;

    protected ChartTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ESCombinedChart chart, TextView info) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chart = chart;
        this.info = info;
    }

}
