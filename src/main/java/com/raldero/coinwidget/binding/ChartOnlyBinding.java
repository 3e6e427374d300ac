/*
 * Base binding for the inc_chart_4x2 layout, whose root is itself the CombinedChart. Both inflate
 * methods inflate with no parent and without attaching, so the caller must place or render the
 * chart view itself. The one-argument form uses the default binding component.
 */
package com.raldero.coinwidget.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raldero.coinwidget.R;
import com.github.mikephil.charting.charts.CombinedChart;

public abstract class ChartOnlyBinding extends ViewDataBinding {
    @NonNull
    public final CombinedChart chart;

    protected ChartOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CombinedChart chart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chart = chart;
    }
    @Nullable
    public static ChartOnlyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static ChartOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the inflater ignores the layout parameters declared on the XML root.
        return (ChartOnlyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.inc_chart_4x2, null, false, component);
    }
}
