/*
 * Concrete chart detail binding: it maps the inflated layout into twelve slots and casts each slot
 * to the field type the base class expects. Its one binding step is a spinner margin, applied
 * after a full invalidation. A dirty-flag word guarded by the instance lock tracks pending work:
 * invalidateAll sets it and cascades to progress, executeBindings swaps it to zero and acts on the
 * snapshot, and hasPendingBindings checks this binding and progress.
 */
package com.raldero.coinwidget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raldero.coinwidget.R;
import com.raldero.coinwidget.chart.ESCombinedChart;
import com.raldero.coinwidget.utils.ViewUtils;
import com.raldero.coinwidget.view.GestureLinearLayout;

public class ChartDetailBindingImpl extends ChartDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve slots: root 0, spinner 1, included progress 2, and the ID-mapped views 3 to 11
        // below; inc_progress is included inside the root and bound to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(
            0
            , new String[]{"inc_progress"}
            , new int[]{2}
            , new int[]{R.layout.inc_progress});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.sub_title, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.exchange, 7);
        sViewsWithIds.put(R.id.pair, 8);
        sViewsWithIds.put(R.id.chart_container, 9);
        sViewsWithIds.put(R.id.chart, 10);
        sViewsWithIds.put(R.id.ohlc_info, 11);
    }

    @NonNull
    private final ConstraintLayout mRoot;

    public ChartDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ChartDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: the chart is slot 10 but the first view
        // argument. Each cast must match the slot table above.
        super(bindingComponent, root, 1
            , (ESCombinedChart) bindings[10]
            , (GestureLinearLayout) bindings[9]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (ProgressBaseBinding) bindings[2]
            , (AppCompatSpinner) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (Toolbar) bindings[3]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Root and spinner have no entry in sViewsWithIds, and their tags are cleared once they
        // are mapped.
        this.spinner.setTag(null);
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
        if (progress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is 1 << 1, the bit above the single local field, meaning every binding must be
            // reapplied.
            mDirtyFlags = 0x2L;
        }
        progress.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and clear happen in one locked step, so an invalidation that arrives during the
        // pass sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // only applied after a full invalidation
        if ((dirtyFlags & 0x2L) != 0) {

            // Example: after invalidateAll the snapshot is 0x2, and 0x2 & 0x2 is nonzero, so the
            // margin is applied; a snapshot of only 0x1 skips it.
            ViewUtils.applySpinnerMargin(this.spinner, true);
        }
        executeBindingsOn(this.progress);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
