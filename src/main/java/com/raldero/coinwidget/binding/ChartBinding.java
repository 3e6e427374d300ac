/*
 * Holds typed, non-null references to the six views of a chart card: title, price and change text,
 * a settings button, a stats line and a CombinedChart. A data-binding subclass supplies them once
 * through the protected constructor, whose parameters follow field names alphabetically rather
 * than layout order.
 */
package com.raldero.coinwidget.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.CombinedChart;

public abstract class ChartBinding extends ViewDataBinding {
    @NonNull
    public final TextView change;
    @NonNull
    public final CombinedChart chart;
    @NonNull
    public final ImageView configButton;
    @NonNull
    public final TextView price;
    @NonNull
    public final TextView stats;
    @NonNull
    public final TextView title;

    protected ChartBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView change, CombinedChart chart, ImageView configButton, TextView price
        , TextView stats, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.change = change;
        this.chart = chart;
        this.configButton = configButton;
        this.price = price;
        this.stats = stats;
        this.title = title;
    }
}
