/*
 * Base binding for a scrolling screen with a linear container and an included empty-state card,
 * exposed as a nested CardTextBinding. The constructor stores the views and registers the card
 * binding as a child, so it is refreshed along with this one.
 */
package com.raldero.coinwidget.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyCardScrollBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ScrollView scroll;
    @NonNull
    public final CardTextBinding emptyCard;

    protected EmptyCardScrollBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container, ScrollView scroll, CardTextBinding emptyCard) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.scroll = scroll;
        this.emptyCard = emptyCard;
        setContainedBinding(this.emptyCard);
    }
}
