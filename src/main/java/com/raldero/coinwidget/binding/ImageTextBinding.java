/*
 * Holds public references to two images, bg and logo, and a name TextView, stored exactly as
 * passed. bg and logo share a type, so swapped arguments still compile but wire the wrong views.
 */
package com.raldero.coinwidget.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bg;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextView name;

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView bg, ImageView logo, TextView name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bg = bg;
        this.logo = logo;
        this.name = name;
    }
}
