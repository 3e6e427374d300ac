/*
 * Binds the chat input layout, whose FrameLayout root holds a send image, a text field and an
 * input_block label. mapBindings places the three id-mapped views in slots 1 to 3 with the root in
 * slot 0. The constructor hands them to ChatInputBinding in that class's argument order, then
 * marks itself dirty. executeBindings only resets the flags.
 */
package com.raldero.coinwidget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raldero.coinwidget.R;

public class ChatInputBindingImpl extends ChatInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers follow this table, not the field order: send is 1, input is 2 and
        // input_block is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.send, 1);
        sViewsWithIds.put(R.id.input, 2);
        sViewsWithIds.put(R.id.input_block, 3);
    }

    @NonNull
    private final FrameLayout mRoot;

    public ChatInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A size of 4 is three ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ChatInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order. input is slot 2 but the first argument,
        // inputBlock is slot 3, and send is slot 1 but last. Keep each index tied to its id.
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
        );
        // The root has no id, so it is read from slot 0 and its tag is cleared once it is held.
        this.mRoot = (FrameLayout) bindings[0];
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
            // Setting 0x1 and then calling requestRebind asks for a pass that executeBindings ends
            // by resetting the flags.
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
