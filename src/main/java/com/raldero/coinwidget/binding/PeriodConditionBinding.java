/*
 * Builds the period condition row binding. mapBindings fills eight slots from the inflated
 * FrameLayout root, and the private constructor casts them into PeriodConditionBaseBinding's
 * fields in that class's parameter order. The rebind methods only set, test and clear a dirty
 * flag, since executeBindings writes nothing to the views.
 */
package com.raldero.coinwidget.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.raldero.coinwidget.R;

public class PeriodConditionBinding extends PeriodConditionBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * R.id.header is slot 1, so the ConstraintLayout passed as rowLayout is the header view.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.drag, 2);
        sViewsWithIds.put(R.id.exchange_pair, 3);
        sViewsWithIds.put(R.id.curr_value, 4);
        sViewsWithIds.put(R.id.condition_up, 5);
        sViewsWithIds.put(R.id.condition_dn, 6);
        sViewsWithIds.put(R.id.period, 7);
    }
    private long mDirtyFlags = -1L;

    public PeriodConditionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PeriodConditionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Down comes before up here: condition_dn is slot 6 and condition_up is slot 5. This
        // matches the base constructor's conditionDnView, conditionUpView order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // containerFrame is the root in slot 0. Its tag is cleared before setRootTag stores this
        // binding on the root.
        this.containerFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
