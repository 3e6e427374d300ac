/*
 * Holds public references to the views of a chat input row: an EditText for input, an inputBlock
 * TextView and a send ImageView. The constructor stores each one exactly as it is passed.
 */
package com.raldero.coinwidget.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ChatInputBinding extends ViewDataBinding {
    @NonNull
    public final EditText input;
    @NonNull
    public final TextView inputBlock;
    @NonNull
    public final ImageView send;

    protected ChatInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText input, TextView inputBlock, ImageView send) {
        // The local field count goes to ViewDataBinding unchanged. This class keeps no binding
        // state of its own.
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
        this.inputBlock = inputBlock;
        this.send = send;
    }
}
