/*
 * Holds the alerts screen's views: a switch, a RecyclerView list, and two included layouts held as
 * their own bindings, emptyCard and progress. The constructor stores all four and registers both
 * included bindings as contained in this one.
 */
package com.raldero.coinwidget.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentAlertsBinding extends ViewDataBinding {
    @NonNull
    public final SwitchCompat alertSwitch;
    @NonNull
    public final CardTextBinding emptyCard;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ProgressBaseBinding progress;

    protected FragmentAlertsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwitchCompat alertSwitch, CardTextBinding emptyCard, RecyclerView list
        , ProgressBaseBinding progress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.alertSwitch = alertSwitch;
        this.emptyCard = emptyCard;
        // Marks emptyCard as a binding contained in this one, so it is linked to this binding
        // instead of standing alone. progress is handled the same way below.
        setContainedBinding(this.emptyCard);
        this.list = list;
        this.progress = progress;
        setContainedBinding(this.progress);
    }
}
