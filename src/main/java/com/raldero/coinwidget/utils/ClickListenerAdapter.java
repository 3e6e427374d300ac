/*
 * Lets a plain click listener handle long presses: the long press calls onClick and returns true,
 * so the event counts as consumed.
 */
package com.raldero.coinwidget.utils;

import android.view.View;

final class ClickListenerAdapter implements View.OnLongClickListener {

    final View.OnClickListener clickListener;

    ClickListenerAdapter(View.OnClickListener clickListener) { this.clickListener = clickListener; }

    @Override
    public boolean onLongClick(View v) {
        clickListener.onClick(v);
        return true;
    }
}
