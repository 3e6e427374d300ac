/*
 * Holds public references to a drawer screen's views: a banner AdView, a content FrameLayout, the
 * DrawerLayout, a NavigationView, a TabLayout and a Toolbar. The constructor passes the component,
 * root and local field count to ViewDataBinding and stores the six views as given.
 */
package com.raldero.coinwidget.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public abstract class DrawerBinding extends ViewDataBinding {
    @NonNull
    public final AdView banner;
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final DrawerLayout drawer;
    @NonNull
    public final NavigationView navigation;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;

    protected DrawerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AdView banner, FrameLayout content, DrawerLayout drawer, NavigationView navigation
        , TabLayout tabLayout, Toolbar toolbar) {
        // The local field count is passed through, and this class adds no dirty-flag state.
        super(_bindingComponent, _root, _localFieldCount);
        // @NonNull is not checked at runtime. Each field holds whatever view the subclass casts
        // from its slots.
        this.banner = banner;
        this.content = content;
        this.drawer = drawer;
        this.navigation = navigation;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }
}
