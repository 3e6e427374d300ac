/*
 * Runs when an exchange is selected: it refills the pair spinner with that exchange's sorted pairs
 * from ProviderHelper and preselects a default pair. Each raw pair string is kept as the item
 * value next to a display label, and the default is found by matching that value.
 */
package com.raldero.coinwidget.alert;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import app.ui.kit.pair.PairAdapter;
import app.ui.kit.pair.PairItem;

import com.raldero.coinwidget.R;
import com.raldero.coinwidget.binding.SettingsBaseBinding;
import com.raldero.coinwidget.provider.ProviderHelper;
import com.raldero.coinwidget.utils.ListUtils;
import com.raldero.coinwidget.utils.NoOpItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

class PairListLoader extends NoOpItemSelectedListener {

    final AlertEditor owner;
    final SettingsBaseBinding binding;
    final String defaultPair;

    PairListLoader(AlertEditor owner, SettingsBaseBinding binding, String defaultPair) {
        this.owner = owner;
        this.binding = binding;
        this.defaultPair = defaultPair;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        String exchange = ListUtils.castValue(binding.exchangeSpinner.getSelectedItem(), String.class);

        List<String> pairs = ProviderHelper.getSortedPairs(exchange.toLowerCase());
        List<PairItem> uiPairs = new ArrayList<>();

        for (String pair : pairs) {
            // The label swaps underscores for a slash and upper-cases the text, so btc_usd shows
            // as BTC/USD while the value stays btc_usd.
            uiPairs.add(new PairItem(pair.replace("_", "/").toUpperCase(), pair));
        }

        // With no default pair given, btcusd is searched for, and the resulting index goes
        // straight to setSelection.
        int index = ListUtils.indexOfValue(uiPairs, TextUtils.isEmpty(defaultPair) ? "btcusd" : defaultPair);

        PairAdapter adapter = new PairAdapter(owner.context, R.layout.adapter_text, uiPairs);
        binding.pairSpinner.setAdapter(adapter);
        binding.pairSpinner.setSelection(index);
    }
}
