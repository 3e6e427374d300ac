/*
 * Concrete card holder binding: it maps the inflated views into two slots, the card at 0 and the
 * included widget binding at 1, and keeps a dirty-flag word guarded by the instance lock.
 * invalidateAll marks everything dirty and cascades to the widget. executeBindings clears the
 * flags and runs the widget's bindings. hasPendingBindings reports pending work on either side.
 */
package com.raldero.coinwidget.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raldero.coinwidget.R;

public class CardHolderBindingImpl extends CardHolderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Two slots; the include named widget_4x2_main sits inside slot 0 and its binding fills
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(
            0
            , new String[]{"widget_4x2_main"}
            , new int[]{1}
            , new int[]{R.layout.widget_4x2_main});
        sViewsWithIds = null;
    }

    public CardHolderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CardHolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CardView) bindings[0]
            , (ChartBinding) bindings[1]
        );
        this.card.setTag(null);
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
        if (widget.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is 1 << 1, the bit just above the single local field, so it marks a full
            // invalidation rather than a field change.
            mDirtyFlags = 0x2L;
        }
        widget.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.widget);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
