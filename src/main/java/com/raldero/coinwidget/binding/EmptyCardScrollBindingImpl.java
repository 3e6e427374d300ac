/*
 * Concrete binding for the scrolling empty-card screen: four slots hold the root, the included
 * card binding, the scroll view and the container. It applies no expressions itself. invalidateAll
 * and executeBindings handle the local dirty-flag word and then pass the work to the card binding;
 * hasPendingBindings also checks the card.
 */
package com.raldero.coinwidget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raldero.coinwidget.R;

public class EmptyCardScrollBindingImpl extends EmptyCardScrollBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // inc_empty_card is included inside the root (slot 0) and bound to slot 1. R.id.content
        // maps to slot 2, which the constructor casts to the ScrollView.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
            0
            , new String[]{"inc_empty_card"}
            , new int[]{1}
            , new int[]{R.layout.inc_empty_card});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.container, 3);
    }

    @NonNull
    private final ConstraintLayout mRoot;

    public EmptyCardScrollBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EmptyCardScrollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[3]
            , (ScrollView) bindings[2]
            , (CardTextBinding) bindings[1]
        );
        // The root ConstraintLayout is kept privately; its tag is cleared because it has no ID
        // entry.
        this.mRoot = (ConstraintLayout) bindings[0];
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
        if (emptyCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is 1 << 1, the bit above the single local field's bit.
            mDirtyFlags = 0x2L;
        }
        emptyCard.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot is taken and cleared under the lock before the card's bindings run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.emptyCard);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
