/*
 * Holds public final references to a search screen's views. These are a toolbar with title and
 * subtitle text, a search area frame with the text field, and a content frame. The protected
 * constructor stores each argument once.
 */
package com.raldero.coinwidget.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SearchBaseBinding  extends ViewDataBinding {
    // views
    public final android.widget.FrameLayout contentFrame;
    public final android.widget.EditText searchEdit;
    public final android.widget.FrameLayout searchAreaFrame;
    public final androidx.appcompat.widget.Toolbar toolbarView;
    public final android.widget.TextView toolbarSubtitleView;
    public final android.widget.TextView toolbarTitleView;

    /**
     * The two frames are both FrameLayout and the two toolbar texts are both TextView. Their
     * argument order must match the fields, or the views are swapped silently.
     */
    protected SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout contentFrame
        , android.widget.EditText searchEdit
        , android.widget.FrameLayout searchAreaFrame
        , androidx.appcompat.widget.Toolbar toolbarView
        , android.widget.TextView toolbarSubtitleView
        , android.widget.TextView toolbarTitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.searchEdit = searchEdit;
        this.searchAreaFrame = searchAreaFrame;
        this.toolbarView = toolbarView;
        this.toolbarSubtitleView = toolbarSubtitleView;
        this.toolbarTitleView = toolbarTitleView;
    }

}
