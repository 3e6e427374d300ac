package com.raldero.coinwidget.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Public final view references for a chat message row: root, message and time. messageView and
 * timeView share a type, so their argument order matters.
 */
public abstract class ChatItemBaseBinding  extends ViewDataBinding {
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final android.widget.TextView messageView;
    public final android.widget.TextView timeView;

    protected ChatItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView messageView
        , android.widget.TextView timeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.messageView = messageView;
        this.timeView = timeView;
    }

}
