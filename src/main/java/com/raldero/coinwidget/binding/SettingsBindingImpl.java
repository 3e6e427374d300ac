/*
 * Concrete settings binding. A static map gives each of the ten settings views a slot, mapBindings
 * fills an eleven-slot array with slot 0 as the root, and the constructor casts each slot and
 * hands it to the base class. The layout has no variables, so executeBindings only clears the
 * dirty flag.
 */
package com.raldero.coinwidget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raldero.coinwidget.R;
import com.google.android.gms.ads.AdView;

public class SettingsBindingImpl extends SettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this map, not the order the base constructor takes; for example,
        // spinner_zoom is slot 3 but is the last argument.
        sViewsWithIds.put(R.id.progress, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.spinner_zoom, 3);
        sViewsWithIds.put(R.id.spinner_currency, 4);
        sViewsWithIds.put(R.id.spinner_exchange, 5);
        sViewsWithIds.put(R.id.spinner_interval, 6);
        sViewsWithIds.put(R.id.spinner_chart_type, 7);
        sViewsWithIds.put(R.id.spinner_period, 8);
        sViewsWithIds.put(R.id.seek_opacity, 9);
        sViewsWithIds.put(R.id.banner, 10);
    }

    @NonNull
    private final LinearLayout mRoot;

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot the map assigns. An id moved to another slot must be changed in
        // both places, or the result is a ClassCastException or, between two spinners, the wrong
        // view.
        super(bindingComponent, root, 0
            , (AdView) bindings[10]
            , (ScrollView) bindings[2]
            , (ProgressBar) bindings[1]
            , (SeekBar) bindings[9]
            , (AppCompatSpinner) bindings[7]
            , (AppCompatSpinner) bindings[4]
            , (AppCompatSpinner) bindings[5]
            , (AppCompatSpinner) bindings[6]
            , (AppCompatSpinner) bindings[8]
            , (AppCompatSpinner) bindings[3]
        );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        // Clears the root's mapping tag, ties the root to this binding and schedules the first,
        // empty pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * One bit stands for the whole screen; requestRebind leaves the scheduling of executeBindings
     * to the base class.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
