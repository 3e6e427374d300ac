/*
 * Concrete chat binding: it maps nine slots, two of which hold included bindings, and fans every
 * lifecycle step out to both children. invalidateAll marks this binding fully dirty, then
 * invalidates chat input and progress. executeBindings clears the flags and runs chat input, then
 * progress. hasPendingBindings is true if this binding or either child has work left.
 */
package com.raldero.coinwidget.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raldero.coinwidget.R;

public class ChatBindingImpl extends ChatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots: root 0, chat container 1, chat input 2, progress 3, and the ID-mapped views
        // 4 to 8. Progress is included inside the root (index 0) and chat input inside the
        // container (index 1).
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
            0
            , new String[]{"inc_progress"}
            , new int[]{3}
            , new int[]{R.layout.inc_progress});
        sIncludes.setIncludes(
            1
            , new String[]{"inc_chat_input"}
            , new int[]{2}
            , new int[]{R.layout.inc_chat_input});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.sub_title, 6);
        sViewsWithIds.put(R.id.list, 7);
        sViewsWithIds.put(R.id.empty_chat, 8);
    }

    @NonNull
    private final ConstraintLayout mRoot;

    public ChatBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are declared, which is why the full-invalidation bit below is 0x4.
        super(bindingComponent, root, 2
            , (TextView) bindings[8]
            , (FrameLayout) bindings[1]
            , (ChatInputBinding) bindings[2]
            , (RecyclerView) bindings[7]
            , (ProgressBaseBinding) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (Toolbar) bindings[4]
        );
        // The container and the root have no ID entries, so their tags are cleared after mapping.
        this.chatContainer.setTag(null);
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
        if (chatInput.hasPendingBindings()) {
            return true;
        }
        if (progress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is 1 << 2, the first bit above the two local-field bits 0x1 and 0x2.
            mDirtyFlags = 0x4L;
        }
        chatInput.invalidateAll();
        progress.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset in one locked step, so a concurrent invalidateAll either lands
        // in this pass or stays set for the next.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.chatInput);
        executeBindingsOn(this.progress);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
