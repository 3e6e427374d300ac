/*
 * Holds public final references to a ConstraintLayout root and the ProgressWheel inside it. Both
 * are stored once by the protected constructor, for a subclass that has found both views.
 */
package com.raldero.coinwidget.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressBaseBinding  extends ViewDataBinding {
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final com.pnikosis.materialishprogress.ProgressWheel progressWheel;

    protected ProgressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , com.pnikosis.materialishprogress.ProgressWheel progressWheel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.progressWheel = progressWheel;
    }

}
