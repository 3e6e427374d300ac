/*
 * Gives typed access to the three views of an empty-state layout, set once by a data-binding
 * subclass through the protected constructor. All three are final, so the binding never swaps
 * views after it is built.
 */
package com.raldero.coinwidget.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * The empty-state card: container is the root, emptyFrame the card inside it.
 */
public abstract class CardTextBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final CardView emptyFrame;
    @NonNull
    public final TextView emptyText;

    protected CardTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container, CardView emptyFrame, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.emptyFrame = emptyFrame;
        this.emptyText = emptyText;
    }
}
