/*
 * Binding contract for one price row. It holds the row's indicator image and price text view, and
 * it declares four setters that a concrete binding implements to fill the row from a pair, a
 * highlight flag, an expanded flag and the fragment that receives clicks.
 */
package com.raldero.coinwidget.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.raldero.coinwidget.activity.PricesFragment;
import com.raldero.coinwidget.data.ExchangePair;

/**
 * A price row. The layout variables are set through the abstract setters.
 */
public abstract class PriceCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView indicator;
    @NonNull
    public final TextView priceText;

    /**
     * Both views arrive already found by the subclass, which looks them up in the inflated layout
     * before calling this.
     */
    protected PriceCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView indicator, TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.priceText = priceText;
    }

    public abstract void setPair(@Nullable ExchangePair pair);

    public abstract void setHighlighted(boolean highlighted);

    public abstract void setExpanded(boolean expanded);

    public abstract void setFragment(@Nullable PricesFragment fragment);
}
