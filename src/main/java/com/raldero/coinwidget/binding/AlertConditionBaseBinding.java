/*
 * Holds typed, public final references to the views of an alert condition row, so callers can
 * reach those views without looking them up. A subclass finds the views and hands them to the
 * protected constructor, which stores each one once; the fields never change afterwards.
 */
package com.raldero.coinwidget.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AlertConditionBaseBinding  extends ViewDataBinding {
    // views
    public final android.widget.TextView condition1View;
    public final android.widget.TextView conditionDnView;
    public final android.widget.TextView conditionUpView;
    public final android.widget.FrameLayout containerFrame;
    public final android.widget.ImageView dragView;
    public final android.widget.TextView exchangePairView;
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;

    /**
     * The parameters are positional and four of them are TextView. A subclass that swaps two of
     * those arguments still compiles but wires the wrong view to a field.
     */
    protected AlertConditionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView condition1View
        , android.widget.TextView conditionDnView
        , android.widget.TextView conditionUpView
        , android.widget.FrameLayout containerFrame
        , android.widget.ImageView dragView
        , android.widget.TextView exchangePairView
        , androidx.constraintlayout.widget.ConstraintLayout headerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.condition1View = condition1View;
        this.conditionDnView = conditionDnView;
        this.conditionUpView = conditionUpView;
        this.containerFrame = containerFrame;
        this.dragView = dragView;
        this.exchangePairView = exchangePairView;
        this.headerLayout = headerLayout;
    }

}
