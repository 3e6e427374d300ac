/*
 * Receives a fetched ticker, parses its price into a double, stores it as the view model's base
 * price, and shows it formatted in the base price field.
 */
package com.raldero.coinwidget.alert;

import com.raldero.coinwidget.binding.SettingsBaseBinding;
import com.raldero.coinwidget.data.common.Ticker;
import com.raldero.coinwidget.provider.ExchangeProvider;
import com.raldero.coinwidget.utils.CurrencyFormatter;
import com.raldero.coinwidget.viewmodel.PriceLevelViewModel;

class TickerCallback implements ExchangeProvider.Callback<Ticker> {

    final PriceLevelViewModel presenter;
    final SettingsBaseBinding binding;
    final AlertEditor owner;

    TickerCallback(AlertEditor owner, PriceLevelViewModel presenter,
                   SettingsBaseBinding binding) {
        this.owner = owner;
        this.presenter = presenter;
        this.binding = binding;
    }

    @Override
    public void onSuccess(Ticker data) {
        try {
            // A price string that fails to parse throws before setPrice, so the previous base
            // price stays. Fetch errors reaching onError are ignored as well.
            Double price = Double.valueOf(data.getPrice());
            presenter.setPrice(price);
            binding.baseEdit.setText(CurrencyFormatter.formatPrice(price));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
