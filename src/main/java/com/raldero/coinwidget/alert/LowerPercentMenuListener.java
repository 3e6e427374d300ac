/*
 * Turns a chosen lower preset back into a fraction: id 5 gives p = -(20 - 5) = -15, so the lower
 * threshold becomes -0.15.
 */
package com.raldero.coinwidget.alert;

import android.view.MenuItem;
import android.widget.PopupMenu;

class LowerPercentMenuListener implements PopupMenu.OnMenuItemClickListener {

    final LowerPercentClickListener owner;

    LowerPercentMenuListener(LowerPercentClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Item ids 0..19 stand for -20%..-1%
        int p = -(20 - item.getItemId());
        owner.presenter.setLowerThreshold((float) (p / 100.0));
        return false;
    }
}
