/*
 * Base binding holding a title and a text view, both stored once by the constructor as final
 * non-null fields. It has no nested bindings or inflate helpers.
 */
package com.raldero.coinwidget.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView title;

    protected TitleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView text, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
        this.title = title;
    }

}
