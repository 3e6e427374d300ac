package com.raldero.coinwidget.alert;

import android.view.View;
import android.widget.AdapterView;

import com.raldero.coinwidget.binding.SettingsBaseBinding;
import com.raldero.coinwidget.provider.ExchangeProvider;
import com.raldero.coinwidget.provider.ProviderRegistry;
import com.raldero.coinwidget.utils.ListUtils;
import com.raldero.coinwidget.utils.NoOpItemSelectedListener;
import com.raldero.coinwidget.viewmodel.PriceLevelViewModel;

/**
 * Selection listener that fetches the base price whenever an item is picked, but only when built
 * with enabled set to true.
 */
class PairSelectListener extends NoOpItemSelectedListener {

    final AlertEditor owner;
    final SettingsBaseBinding binding;
    final boolean enabled;
    final PriceLevelViewModel presenter;

    PairSelectListener(AlertEditor owner, SettingsBaseBinding binding,
                       boolean enabled, PriceLevelViewModel presenter) {
        this.owner = owner;
        this.binding = binding;
        this.enabled = enabled;
        this.presenter = presenter;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Reads both spinners' current selections instead of the position argument, so it gives
        // the same result whichever spinner it is attached to.
        String exchange = ListUtils.castValue(binding.exchangeSpinner.getSelectedItem(), String.class);
        String pair = ListUtils.castValue(binding.pairSpinner.getSelectedItem(), String.class);

        ExchangeProvider provider =
                ProviderRegistry.getInstance().findProvider(exchange);

        // If no provider matches the selected exchange name, nothing is fetched.
        if (enabled && provider != null) {
            owner.fetchBasePrice(provider, exchange, pair, binding, presenter);
        }
    }
}
