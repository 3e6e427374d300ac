/*
 * Base binding for a chat screen: toolbar and titles, a message list, an empty-chat label, a
 * container holding the included chat input, and an included progress view. The constructor stores
 * the views and registers the chat input and progress bindings as children, so a subclass can
 * invalidate and execute them with the parent.
 */
package com.raldero.coinwidget.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChatBinding extends ViewDataBinding {
    @NonNull
    public final TextView emptyChat;
    @NonNull
    public final FrameLayout chatContainer;
    @NonNull
    public final ChatInputBinding chatInput;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ProgressBaseBinding progress;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;

    protected ChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView emptyChat, FrameLayout chatContainer, ChatInputBinding chatInput
        , RecyclerView list, ProgressBaseBinding progress, TextView subTitle, TextView title
        , Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyChat = emptyChat;
        // chatContainer is the parent view of the chat input include, not the input itself.
        this.chatContainer = chatContainer;
        this.chatInput = chatInput;
        setContainedBinding(this.chatInput);
        this.list = list;
        this.progress = progress;
        setContainedBinding(this.progress);
        this.subTitle = subTitle;
        this.title = title;
        this.toolbar = toolbar;
    }
}
