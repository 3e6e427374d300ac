/*
 * Parses each change to the base price text into a double and stores it as the view model's price.
 */
package com.raldero.coinwidget.alert;

import com.raldero.coinwidget.utils.EmptyTextWatcher;
import com.raldero.coinwidget.viewmodel.PriceLevelViewModel;

class BasePriceWatcher extends EmptyTextWatcher {

    final AlertEditor owner;
    final PriceLevelViewModel presenter;

    BasePriceWatcher(AlertEditor owner, PriceLevelViewModel presenter) {
        this.owner = owner;
        this.presenter = presenter;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try {
            presenter.setPrice(Double.valueOf(s.toString()));
        } catch (Exception e) {
            // Text that does not parse, such as an empty field or a lone minus sign, stores 0
            // instead of keeping the last price.
            presenter.setPrice(0d);
        }
    }
}
