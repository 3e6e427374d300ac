/*
 * Shows each new upper alert price in the upper price field and refreshes the upper percent label
 * from the view model's threshold. Null values are skipped.
 */
package com.raldero.coinwidget.alert;

import androidx.lifecycle.Observer;

import com.raldero.coinwidget.binding.SettingsBaseBinding;
import com.raldero.coinwidget.utils.CurrencyFormatter;
import com.raldero.coinwidget.viewmodel.PriceLevelViewModel;

import java.util.Locale;

class UpperPriceObserver implements Observer<Double> {

    final AlertEditor owner;
    final SettingsBaseBinding binding;
    final PriceLevelViewModel presenter;

    UpperPriceObserver(AlertEditor owner, SettingsBaseBinding binding,
                  PriceLevelViewModel presenter) {
        this.owner = owner;
        this.binding = binding;
        this.presenter = presenter;
    }

    @Override
    public void onChanged(Double value) {

        if (value == null) return;

        // The field is left alone while focused, so typing is not overwritten mid-edit and
        // UpperPriceWatcher, which skips unfocused changes, is not triggered.
        if (!binding.upperPriceEdit.hasFocus()) {
            binding.upperPriceEdit.setText(CurrencyFormatter.formatPrice(value));
        }

        // An upper threshold of 0.125 is shown as +12.50%.
        binding.percent1Label.setText(String.format(Locale.US, "%+.2f%%", presenter.getUpperThreshold() * 100.0F));
    }
}
