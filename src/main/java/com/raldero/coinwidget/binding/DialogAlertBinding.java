/*
 * Turns an inflated alert dialog layout into typed view fields. mapBindings walks the ScrollView
 * root and fills fifteen slots, the private constructor casts slots 1 to 14 into the
 * SettingsBaseBinding fields, and invalidateAll then marks the binding dirty. Each rebind only
 * clears that flag.
 */
package com.raldero.coinwidget.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.raldero.coinwidget.R;

/**
 * Binds the price alert dialog with a ScrollView root. The root stays private and the fourteen
 * id-mapped views go to SettingsBaseBinding.
 */
public class DialogAlertBinding extends SettingsBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids take slots 1 to 14. Adding an id needs an unused slot and a matching increase of the 15
     * passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.spinner_exchange, 1);
        sViewsWithIds.put(R.id.spinner_pair, 2);
        sViewsWithIds.put(R.id.check_up, 3);
        sViewsWithIds.put(R.id.upper_price, 4);
        sViewsWithIds.put(R.id.percent1, 5);
        sViewsWithIds.put(R.id.base_left, 6);
        sViewsWithIds.put(R.id.base, 7);
        sViewsWithIds.put(R.id.refresh, 8);
        sViewsWithIds.put(R.id.check_dn, 9);
        sViewsWithIds.put(R.id.lower_price, 10);
        sViewsWithIds.put(R.id.percent2, 11);
        sViewsWithIds.put(R.id.use_sound, 12);
        sViewsWithIds.put(R.id.use_vibration, 13);
        sViewsWithIds.put(R.id.select_sound, 14);
    }
    /**
     * Begins at -1, with every bit set, so hasPendingBindings reports true even before
     * invalidateAll lowers the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.ScrollView scrollRoot;

    public DialogAlertBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DialogAlertBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow SettingsBaseBinding's parameter order, not slot order. base is slot 7
        // and comes first as baseEdit, while upper_price is slot 4 and comes twelfth as
        // upperPriceEdit. check_dn (slot 9) goes before check_up (slot 3); both are
        // AppCompatCheckBox, so swapping them would still compile.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[1]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[13]
            );
        // The root is kept only here, as a private field, since it is not among the arguments
        // handed to the base class.
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(root);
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
