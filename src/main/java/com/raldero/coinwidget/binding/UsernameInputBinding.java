/*
 * Abstract binding for a layout with one EditText, exposed as input once the concrete binding
 * finds it.
 */
package com.raldero.coinwidget.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class UsernameInputBinding extends ViewDataBinding {
    @NonNull
    public final EditText input;

    protected UsernameInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText input) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
    }
}
