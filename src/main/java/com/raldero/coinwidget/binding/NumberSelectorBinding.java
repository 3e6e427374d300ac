/*
 * Declares the number selector binding, which exposes one public NumberPicker. The static inflate
 * method inflates the dialog_number_selector layout through ViewDataBinding with the default
 * binding component. It casts the result to this type, so the layout must produce a
 * NumberSelectorBinding.
 */
package com.raldero.coinwidget.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raldero.coinwidget.R;

public abstract class NumberSelectorBinding extends ViewDataBinding {
    @NonNull
    public final NumberPicker numberPicker;

    protected NumberSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NumberPicker numberPicker) {
        super(_bindingComponent, _root, _localFieldCount);
        // Stores the picker as passed. @NonNull is not enforced here.
        this.numberPicker = numberPicker;
    }
    @Nullable
    public static NumberSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated views are added to root. The cast throws if the
        // inflated layout's binding is not a NumberSelectorBinding.
        return (NumberSelectorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_number_selector, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
