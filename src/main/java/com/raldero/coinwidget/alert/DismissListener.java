/*
 * Calls reset on the shared price-level view model whenever the dialog is dismissed, and skips the
 * call when no view model was given.
 */
package com.raldero.coinwidget.alert;

import android.content.DialogInterface;

import com.raldero.coinwidget.viewmodel.PriceLevelViewModel;

class DismissListener implements DialogInterface.OnDismissListener {

    final AlertEditor owner;
    final PriceLevelViewModel presenter;

    DismissListener(AlertEditor owner, PriceLevelViewModel presenter) {
        this.owner = owner;
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (presenter != null) {
            presenter.reset();
        }
    }
}
