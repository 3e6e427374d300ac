/*
 * Base binding for a chart detail screen. It holds typed references to the toolbar, titles,
 * exchange and pair labels, spinner, gesture-aware chart container, combined chart and OHLC info
 * text, plus an included progress binding. A subclass casts the mapped views and passes them in;
 * the constructor stores them and registers progress as a child binding.
 */
package com.raldero.coinwidget.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.raldero.coinwidget.chart.ESCombinedChart;
import com.raldero.coinwidget.view.GestureLinearLayout;

/**
 * Every field is final and non-null, fixed once by the constructor.
 */
public abstract class ChartDetailBinding extends ViewDataBinding {
    @NonNull
    public final ESCombinedChart chart;
    @NonNull
    public final GestureLinearLayout chartContainer;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final TextView exchange;
    @NonNull
    public final TextView ohlcInfo;
    @NonNull
    public final TextView pair;
    @NonNull
    public final ProgressBaseBinding progress;
    @NonNull
    public final AppCompatSpinner spinner;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;

    protected ChartDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ESCombinedChart chart, GestureLinearLayout chartContainer, LinearLayout content
        , TextView exchange, TextView ohlcInfo, TextView pair, ProgressBaseBinding progress
        , AppCompatSpinner spinner, TextView subTitle, TextView title, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chart = chart;
        this.chartContainer = chartContainer;
        this.content = content;
        this.exchange = exchange;
        this.ohlcInfo = ohlcInfo;
        this.pair = pair;
        this.progress = progress;
        // Registering progress as a contained binding ties it to this binding's lifecycle, so the
        // subclass can cascade invalidation and execution to it.
        setContainedBinding(this.progress);
        this.spinner = spinner;
        this.subTitle = subTitle;
        this.title = title;
        this.toolbar = toolbar;
    }
}
