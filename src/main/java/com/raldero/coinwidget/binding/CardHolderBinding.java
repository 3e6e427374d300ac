/*
 * Binding for the inc_card_holder layout: a CardView whose included widget_4x2_main layout is
 * exposed as a nested ChartBinding. The static inflate methods build the layout through the data
 * binding runtime and cast the result. The constructor registers the nested binding as a child so
 * it takes part in this binding's passes.
 */
package com.raldero.coinwidget.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raldero.coinwidget.R;

public abstract class CardHolderBinding extends ViewDataBinding {
    @NonNull
    public final CardView card;
    @NonNull
    public final ChartBinding widget;

    protected CardHolderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView card, ChartBinding widget) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.widget = widget;
        // Without this registration the parent would hold the widget binding only as a plain field
        // reference.
        setContainedBinding(this.widget);
    }
    @Nullable
    public static CardHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; root and attachToRoot are passed straight to the
        // inflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    @Deprecated
    public static CardHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CardHolderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.inc_card_holder, root, attachToRoot, component);
    }
}
