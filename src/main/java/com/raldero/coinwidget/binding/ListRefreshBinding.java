/*
 * Base binding for a pull-to-refresh list screen: a SwipeRefreshLayout, its RecyclerView, a bottom
 * info text, and an included empty-state card exposed as CardTextBinding. The constructor stores
 * the views and registers the card binding, so the parent's binding passes reach it.
 */
package com.raldero.coinwidget.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ListRefreshBinding extends ViewDataBinding {
    @NonNull
    public final TextView bottomInfo;
    @NonNull
    public final CardTextBinding emptyCard;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    protected ListRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView bottomInfo, CardTextBinding emptyCard, RecyclerView list
        , SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomInfo = bottomInfo;
        this.emptyCard = emptyCard;
        // The card must be registered as a child here because it is a nested binding, unlike the
        // plain views around it.
        setContainedBinding(this.emptyCard);
        this.list = list;
        this.swipeRefresh = swipeRefresh;
    }
}
