/*
 * Maps a chosen upper preset to a fraction: id 3 gives p = 20 - 3 = 17, so the upper threshold
 * becomes 0.17.
 */
package com.raldero.coinwidget.alert;

import android.view.MenuItem;
import android.widget.PopupMenu;

class UpperPercentMenuListener implements PopupMenu.OnMenuItemClickListener {

    final UpperPercentClickListener owner;

    UpperPercentMenuListener(UpperPercentClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Item ids 0..19 stand for +20%..+1%
        int p = 20 - item.getItemId();
        owner.presenter.setUpperThreshold((float) (p / 100.0));
        return false;
    }
}
