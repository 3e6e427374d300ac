/*
 * Holds public final references to a card screen's card, toolbar and three text views (title,
 * message and subscribe). They are set once, through the protected constructor, by a subclass that
 * has already looked them up.
 */
package com.raldero.coinwidget.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CardBaseBinding  extends ViewDataBinding {
    // views
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.TextView messageView;
    public final android.widget.TextView subscribeView;
    public final android.widget.TextView titleView;
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Three of the arguments are TextView, so their order alone decides whether each view lands in
     * titleView, messageView or subscribeView.
     */
    protected CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.widget.TextView messageView
        , android.widget.TextView subscribeView
        , android.widget.TextView titleView
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.messageView = messageView;
        this.subscribeView = subscribeView;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

}
