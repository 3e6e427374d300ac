/*
 * Abstract binding for the settings screen. It exposes ten views, six of them spinners, alongside
 * an ad banner, a scroll container, a progress bar and an opacity seek bar. The concrete binding
 * supplies each view once, and the final fields keep those instances for the binding's life.
 */
package com.raldero.coinwidget.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;

/**
 * Views of the widget configuration screen (activity_configure), not of dialog_alert.
 */
public abstract class SettingsBinding extends ViewDataBinding {
    @NonNull
    public final AdView banner;
    @NonNull
    public final ScrollView content;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final SeekBar seekOpacity;
    @NonNull
    public final AppCompatSpinner spinnerChartType;
    @NonNull
    public final AppCompatSpinner spinnerCurrency;
    @NonNull
    public final AppCompatSpinner spinnerExchange;
    @NonNull
    public final AppCompatSpinner spinnerInterval;
    @NonNull
    public final AppCompatSpinner spinnerPeriod;
    @NonNull
    public final AppCompatSpinner spinnerZoom;

    /**
     * Parameters follow the alphabetical order of the field names, not layout order. Two spinners
     * swapped in a subclass's call would still compile but bind the wrong controls.
     */
    protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AdView banner, ScrollView content, ProgressBar progress, SeekBar seekOpacity
        , AppCompatSpinner spinnerChartType, AppCompatSpinner spinnerCurrency
        , AppCompatSpinner spinnerExchange, AppCompatSpinner spinnerInterval
        , AppCompatSpinner spinnerPeriod, AppCompatSpinner spinnerZoom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.content = content;
        this.progress = progress;
        this.seekOpacity = seekOpacity;
        this.spinnerChartType = spinnerChartType;
        this.spinnerCurrency = spinnerCurrency;
        this.spinnerExchange = spinnerExchange;
        this.spinnerInterval = spinnerInterval;
        this.spinnerPeriod = spinnerPeriod;
        this.spinnerZoom = spinnerZoom;
    }
}
