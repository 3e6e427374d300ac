/*
 * Concrete price-row binding. The constructor maps the inflated layout into six view slots, and
 * each setter stores its value and calls invalidateAll. The base class later runs executeBindings,
 * which copies the stored pair, flags and fragment onto the views in one pass. A single dirty bit
 * stands for every variable, so any change rebinds the whole row.
 */
package com.raldero.coinwidget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raldero.coinwidget.R;
import com.raldero.coinwidget.activity.PricesFragment;
import com.raldero.coinwidget.data.ExchangePair;

public class PriceCardBindingImpl extends PriceCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 3 (pair, exchange, change) are found by their binding_N tags.
        sIncludes = null;
        // Views found by id rather than by tag. Slot 0 is the root, so mapBindings is asked for 6
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.indicator, 4);
        sViewsWithIds.put(R.id.price_text, 5);
    }

    @NonNull
    private final FrameLayout mRoot;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @Nullable
    private ExchangePair mPair;
    private boolean mHighlighted;
    private boolean mExpanded;
    @Nullable
    private PricesFragment mFragment;

    public PriceCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Slot indexes must match the map above. Slots 4 and 5 go to the base class as indicator and
     * price text, and slots 0 to 3 are kept here.
     */
    private PriceCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
        );
        this.mRoot = (FrameLayout) bindings[0];
        // Setting each tag to null leaves no mapping tag on the views.
        this.mRoot.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the value and marks the whole row dirty; nothing changes on screen until
     * executeBindings runs.
     */
    @Override
    public void setPair(@Nullable ExchangePair pair) {
        this.mPair = pair;
        invalidateAll();
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        this.mHighlighted = highlighted;
        invalidateAll();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.mExpanded = expanded;
        invalidateAll();
    }

    @Override
    public void setFragment(@Nullable PricesFragment fragment) {
        this.mFragment = fragment;
        invalidateAll();
    }

    /**
     * The flag holds all ones before the constructor's invalidateAll and 1 after it, so a new
     * binding reports pending work until executeBindings clears it.
     */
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the views are touched. A setter called during this pass sets
        // it again and causes another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Read once into locals, so the click lambdas capture this pass's values; a later setPair
        // or setFragment takes effect only on the next pass.
        final ExchangePair pair = mPair;
        final PricesFragment fragment = mFragment;
        // With a null pair, the four texts and the change color keep whatever the previous pass
        // set.
        if (pair != null) {
            mboundView1.setText(pair.getPrettyPair());
            mboundView2.setText(pair.getPrettyExchange());
            priceText.setText(pair.getFormattedPrice());
            mboundView3.setText(pair.getFormattedChanges());
            // A change of exactly 0 counts as up: 0.0 picks chart_up, and -0.01 picks chart_down.
            mboundView3.setTextColor(ContextCompat.getColor(mRoot.getContext(),
                pair.getChanges() >= 0 ? R.color.chart_up : R.color.chart_down));
        }
        // 0 is fully transparent, so an unhighlighted row shows what lies behind it.
        mRoot.setBackgroundColor(mHighlighted ? 0x33ff8f00 : 0);
        // GONE rather than INVISIBLE, so a collapsed row gives the indicator no space.
        indicator.setVisibility(mExpanded ? View.VISIBLE : View.GONE);
        // A null fragment removes both listeners. Otherwise clicks pass the captured pair, which
        // may be null.
        mRoot.setOnClickListener(fragment == null ? null : v -> fragment.onPairClick(pair));
        // Returning true consumes the long press, so the plain click handler does not also fire.
        mRoot.setOnLongClickListener(fragment == null ? null : v -> {
            fragment.onPairLongClick(pair);
            return true;
        });
    }

    /**
     * Initialized before the constructor body runs; the all-ones start is replaced by 1 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
