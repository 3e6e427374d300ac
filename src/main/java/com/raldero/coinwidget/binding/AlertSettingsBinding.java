/*
 * Builds the alert settings binding from an inflated LinearLayout root. mapBindings fills an
 * eleven-slot array, and the private constructor casts slots 1 to 10 into the base class fields
 * and keeps slot 0 as a private root. The rebind methods keep only a dirty flag, since
 * executeBindings sets no view content.
 */
package com.raldero.coinwidget.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.raldero.coinwidget.R;

public class AlertSettingsBinding extends AlertSettingsBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the slot numbers for the ten ids. The array size passed to mapBindings is 11 because
     * slot 0 holds the root; a new id needs an unused slot and a matching increase of that size.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.exchange, 1);
        sViewsWithIds.put(R.id.pair, 2);
        sViewsWithIds.put(R.id.indicator, 3);
        sViewsWithIds.put(R.id.upper_check, 4);
        sViewsWithIds.put(R.id.upper, 5);
        sViewsWithIds.put(R.id.lower_check, 6);
        sViewsWithIds.put(R.id.lower, 7);
        sViewsWithIds.put(R.id.use_sound, 8);
        sViewsWithIds.put(R.id.use_vibration, 9);
        sViewsWithIds.put(R.id.select_sound, 10);
    }
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.LinearLayout rootLayout;

    public AlertSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view's real type. For example, R.id.lower is slot 7 and is passed
     * as lowerEdit, while R.id.lower_check is slot 6 and goes to lowerCheck. A wrong type fails
     * with a ClassCastException during construction.
     */
    private AlertSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[1]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.CheckBox) bindings[6]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[5]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
    }
}
