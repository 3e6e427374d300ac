/*
 * Shows each new lower alert price in the lower price field and refreshes the lower percent label
 * from the view model's threshold. Null values are ignored.
 */
package com.raldero.coinwidget.alert;

import androidx.lifecycle.Observer;

import com.raldero.coinwidget.binding.SettingsBaseBinding;
import com.raldero.coinwidget.utils.CurrencyFormatter;
import com.raldero.coinwidget.viewmodel.PriceLevelViewModel;

import java.util.Locale;

class LowerPriceObserver implements Observer<Double> {

    final AlertEditor owner;
    final SettingsBaseBinding binding;
    final PriceLevelViewModel presenter;

    LowerPriceObserver(AlertEditor owner, SettingsBaseBinding binding,
                    PriceLevelViewModel presenter) {
        this.owner = owner;
        this.binding = binding;
        this.presenter = presenter;
    }

    @Override
    public void onChanged(Double value) {

        if (value == null) return;

        // Writing only while the field lacks focus keeps the user's typing intact, and keeps
        // LowerPriceWatcher, which ignores unfocused changes, from recomputing the threshold.
        if (!binding.lowerPriceEdit.hasFocus()) {
            binding.lowerPriceEdit.setText(CurrencyFormatter.formatPrice(value));
        }

        // A threshold of -0.035 is shown as -3.50%.
        binding.percent2Label.setText(String.format(Locale.US, "%+.2f%%", presenter.getLowerThreshold() * 100.0F));
    }
}
