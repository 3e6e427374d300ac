/*
 * Binds the search screen from an inflated ConstraintLayout root. mapBindings fills seven slots,
 * and the private constructor casts slots 1 to 6 into the base class fields and keeps slot 0 as a
 * private root. Rebinding only tracks a dirty flag, since executeBindings sets no view content.
 */
package com.raldero.coinwidget.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.raldero.coinwidget.R;

public class SearchBinding extends SearchBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.toolbar_subtitle, 3);
        sViewsWithIds.put(R.id.search_area, 4);
        sViewsWithIds.put(R.id.search, 5);
        sViewsWithIds.put(R.id.content, 6);
    }
    /**
     * Starts with every bit set, so the binding is pending even before invalidateAll lowers the
     * value to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base-class order runs against slot order here. content (slot 6) is first as
        // contentFrame, toolbar (slot 1) is fourth, and toolbar_subtitle (slot 3) comes before
        // toolbar_title (slot 2).
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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

    /**
     * Returns true from construction until executeBindings zeroes the flags, because invalidateAll
     * sets them to 0x1.
     */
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
