/*
 * Fills ChartBinding from a layout whose root is a LinearLayout. mapBindings returns seven slots,
 * with slot 0 for the root and 1 to 6 in the order sViewsWithIds gives, and the private
 * constructor reorders them into the superclass's alphabetical parameter list. Dirty state is a
 * single flag that invalidateAll sets and executeBindings clears without touching any view.
 */
package com.raldero.coinwidget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raldero.coinwidget.R;
import com.github.mikephil.charting.charts.CombinedChart;

public class ChartBindingImpl extends ChartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.price, 2);
        sViewsWithIds.put(R.id.change, 3);
        sViewsWithIds.put(R.id.config_button, 4);
        sViewsWithIds.put(R.id.stats, 5);
        // For example R.id.chart lands in slot 6, which the constructor passes as the second
        // argument, chart.
        sViewsWithIds.put(R.id.chart, 6);
    }

    @NonNull
    private final LinearLayout mRoot;

    public ChartBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ChartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout; a mismatch throws ClassCastException
        // while the binding is being built.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (CombinedChart) bindings[6]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
        );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings hold while
        // writing it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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
