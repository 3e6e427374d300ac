/*
 * Binds the alerts fragment layout: a LinearLayout root with two included layouts, an empty card
 * and a progress view, plus a switch and a list. mapBindings fills five slots: the root in 0, the
 * includes in 1 and 2, and the id-mapped views in 3 and 4. The constructor casts these for
 * FragmentAlertsBinding. invalidateAll, hasPendingBindings and executeBindings each act on this
 * binding and then on both included bindings.
 */
package com.raldero.coinwidget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raldero.coinwidget.R;

public class FragmentAlertsBindingImpl extends FragmentAlertsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 5 matches the slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 0 places both includes directly inside the root. The name, slot and layout arrays
        // are paired by position: inc_empty_card goes in slot 1 and inc_progress in slot 2.
        sIncludes.setIncludes(
            0
            , new String[]{"inc_empty_card", "inc_progress"}
            , new int[]{1, 2}
            , new int[]{R.layout.inc_empty_card, R.layout.inc_progress});
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views follow the includes, so they start at slot 3.
        sViewsWithIds.put(R.id.alert_switch, 3);
        sViewsWithIds.put(R.id.list, 4);
    }

    @NonNull
    private final LinearLayout mRoot;

    public FragmentAlertsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A size of 5 is the root, two includes and two ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentAlertsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count. The argument order is switch, emptyCard, list,
        // progress, which is slots 3, 1, 4, 2.
        super(bindingComponent, root, 2
            , (SwitchCompat) bindings[3]
            , (CardTextBinding) bindings[1]
            , (RecyclerView) bindings[4]
            , (ProgressBaseBinding) bindings[2]
        );
        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag(null);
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
        // The binding counts as pending if its own flags are set or if either included binding
        // still has work.
        return emptyCard.hasPendingBindings() || progress.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x4 is set here. hasPendingBindings treats any nonzero value as pending.
            mDirtyFlags = 0x4L;
        }
        // Both children are invalidated too, so a full rebind reaches the included layouts as well
        // as this one.
        emptyCard.invalidateAll();
        progress.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are reset under the lock first. The children are run outside it.
            mDirtyFlags = 0;
        }
        // Each included binding is run from here, in the same pass.
        executeBindingsOn(this.emptyCard);
        executeBindingsOn(this.progress);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
