/*
 * Re-evaluates the view model's isEnabled rule on each price change and applies it to the button;
 * the delivered value itself is ignored.
 */
package com.raldero.coinwidget.viewmodel;

import android.widget.Button;

import androidx.lifecycle.Observer;

class ButtonEnableObserver implements Observer<Double> {

    final PriceLevelViewModel viewModel;
    final Button button;

    ButtonEnableObserver(PriceLevelViewModel viewModel, Button button) {
        this.viewModel = viewModel;
        this.button = button;
    }

    @Override
    public void onChanged(Double aDouble) {
        button.setEnabled(viewModel.isEnabled());
    }
}
