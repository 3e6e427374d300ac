/*
 * Holds public final references to the views of a period condition row. These are a root frame, a
 * header row with a drag handle, and text views for the exchange pair, current value, up and down
 * conditions, and the period. A subclass supplies them once through the protected constructor.
 */
package com.raldero.coinwidget.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PeriodConditionBaseBinding  extends ViewDataBinding {
    // views
    public final android.widget.TextView conditionDnView;
    public final android.widget.TextView conditionUpView;
    public final android.widget.FrameLayout containerFrame;
    public final android.widget.TextView currValueView;
    public final android.widget.ImageView dragView;
    public final android.widget.TextView exchangePairView;
    public final androidx.constraintlayout.widget.ConstraintLayout rowLayout;
    public final android.widget.TextView periodView;

    /**
     * Five arguments are TextView, so only their position decides which field each view fills. A
     * swapped pair compiles and wires the wrong view.
     */
    protected PeriodConditionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView conditionDnView
        , android.widget.TextView conditionUpView
        , android.widget.FrameLayout containerFrame
        , android.widget.TextView currValueView
        , android.widget.ImageView dragView
        , android.widget.TextView exchangePairView
        , androidx.constraintlayout.widget.ConstraintLayout rowLayout
        , android.widget.TextView periodView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.conditionDnView = conditionDnView;
        this.conditionUpView = conditionUpView;
        this.containerFrame = containerFrame;
        this.currValueView = currValueView;
        this.dragView = dragView;
        this.exchangePairView = exchangePairView;
        this.rowLayout = rowLayout;
        this.periodView = periodView;
    }

}
