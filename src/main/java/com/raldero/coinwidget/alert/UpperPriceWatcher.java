/*
 * Recomputes the upper threshold from a price the user types into the upper price field, measured
 * against the view model's base price.
 */
package com.raldero.coinwidget.alert;

import com.raldero.coinwidget.binding.SettingsBaseBinding;
import com.raldero.coinwidget.utils.EmptyTextWatcher;
import com.raldero.coinwidget.viewmodel.PriceLevelViewModel;

class UpperPriceWatcher extends EmptyTextWatcher {

    final AlertEditor owner;
    final SettingsBaseBinding binding;
    final PriceLevelViewModel presenter;

    UpperPriceWatcher(AlertEditor owner, SettingsBaseBinding binding,
                      PriceLevelViewModel presenter) {
        this.owner = owner;
        this.binding = binding;
        this.presenter = presenter;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only react to user input, not to updates pushed by the observer
        if (!binding.upperPriceEdit.hasFocus()) return;
        try {
            double price = Double.valueOf(binding.upperPriceEdit.getText().toString());
            // A price of 110 over a base of 100 gives 110/100 - 1 = 0.10, a 10% rise, narrowed to
            // a float.
            float percent = (float) (price / presenter.getPrice() - 1);
            presenter.setUpperThreshold(percent);
        } catch (Exception e) {
            // Text that does not parse is printed as a stack trace, and the threshold keeps its
            // previous value.
            e.printStackTrace();
        }
    }
}
