/*
 * Binds the pager layout by mapping its views into the fields of AdPagerBinding. mapBindings fills
 * a five-slot array, with slot 0 for the root LinearLayout and slots 1 to 4 for the ids in
 * sViewsWithIds, and the private constructor casts each slot to its field. No variables are bound,
 * so executeBindings only clears the dirty flag.
 */
package com.raldero.coinwidget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raldero.coinwidget.R;
import com.google.android.gms.ads.AdView;
import com.raldero.coinwidget.view.NoSwipeableViewPager;

public class AdPagerBindingImpl extends AdPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id is paired with its slot in the bindings array, and these numbers must match the
        // indices the private constructor reads; for example R.id.banner at 4 becomes the AdView
        // argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.tab_chart, 2);
        sViewsWithIds.put(R.id.tab_trollbox, 3);
        sViewsWithIds.put(R.id.banner, 4);
    }

    @NonNull
    private final LinearLayout mRoot;

    public AdPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 5 is the array size: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AdPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AdView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (NoSwipeableViewPager) bindings[1]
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single dirty bit keeps hasPendingBindings true until executeBindings runs, and
            // requestRebind schedules that run.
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

    /**
     * The initializer runs after the super constructor returns but before the constructor body, so
     * the invalidateAll call there leaves it at 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
