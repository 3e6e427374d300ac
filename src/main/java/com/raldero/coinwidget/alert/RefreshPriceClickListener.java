/*
 * On click, reads the selected exchange and pair from the spinners, looks up the exchange's
 * provider in ProviderRegistry, and asks AlertEditor to fetch the current base price for that
 * pair.
 */
package com.raldero.coinwidget.alert;

import android.view.View;

import com.raldero.coinwidget.binding.SettingsBaseBinding;
import com.raldero.coinwidget.provider.ExchangeProvider;
import com.raldero.coinwidget.provider.ProviderRegistry;
import com.raldero.coinwidget.utils.ListUtils;
import com.raldero.coinwidget.viewmodel.PriceLevelViewModel;

/**
 * Fetches the base price on an explicit click. Unlike the selection listener, it has no enabled
 * flag.
 */
class RefreshPriceClickListener implements View.OnClickListener {

    final AlertEditor owner;
    final SettingsBaseBinding binding;
    final PriceLevelViewModel presenter;

    RefreshPriceClickListener(AlertEditor owner, SettingsBaseBinding binding, PriceLevelViewModel presenter) {
        this.owner = owner;
        this.binding = binding;
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {

        String exchange = ListUtils.castValue(binding.exchangeSpinner.getSelectedItem(), String.class);
        String pair = ListUtils.castValue(binding.pairSpinner.getSelectedItem(), String.class);

        ExchangeProvider provider =
                ProviderRegistry.getInstance().findProvider(exchange);

        // An exchange name with no registered provider makes the click do nothing.
        // PairSelectListener runs the same lookup and fetch when a pair is selected.
        if (provider != null) {
            owner.fetchBasePrice(provider, exchange, pair, binding, presenter);
        }
    }
}
