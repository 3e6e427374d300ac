/*
 * Holds typed references to four views of one layout: an AdView banner, two tab TextViews and a
 * NoSwipeableViewPager. A data-binding subclass fills them once through the protected constructor,
 * and each is marked non-null, so the layout must contain all four.
 */
package com.raldero.coinwidget.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.AdView;
import com.raldero.coinwidget.view.NoSwipeableViewPager;

public abstract class AdPagerBinding extends ViewDataBinding {
    @NonNull
    public final AdView banner;
    @NonNull
    public final TextView tabChart;
    @NonNull
    public final TextView tabTrollbox;
    @NonNull
    public final NoSwipeableViewPager viewPager;

    /**
     * Subclasses decide _localFieldCount; the implementation in this package passes 0.
     */
    protected AdPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AdView banner, TextView tabChart, TextView tabTrollbox, NoSwipeableViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.tabChart = tabChart;
        this.tabTrollbox = tabTrollbox;
        this.viewPager = viewPager;
    }
}
