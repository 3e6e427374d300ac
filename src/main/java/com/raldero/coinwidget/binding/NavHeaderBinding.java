/*
 * Ties the drawer header layout to typed fields. The public constructor has mapBindings fill a
 * four-slot array, the private constructor casts it, and invalidateAll marks the binding dirty.
 * executeBindings later clears that flag without writing to any view.
 */
package com.raldero.coinwidget.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.raldero.coinwidget.R;

/**
 * Binds the drawer header. The three id-mapped views go to the superclass and the root stays
 * private here.
 */
public class NavHeaderBinding extends ImageTextBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The three ids take slots 1 to 3. The 4 passed to mapBindings adds slot 0 for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bg, 1);
        sViewsWithIds.put(R.id.logo, 2);
        sViewsWithIds.put(R.id.name, 3);
    }
    /**
     * -1 keeps every bit set, so the binding counts as pending from the moment it is built.
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public NavHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NavHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first two arguments are both ImageView. bg (slot 1) and logo (slot 2) must stay in
        // this order, or the superclass fields point at the wrong images.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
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
