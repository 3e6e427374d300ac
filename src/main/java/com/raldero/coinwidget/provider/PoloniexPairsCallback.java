/*
 * Turns the full Poloniex ticker map into the exchange pair list, with one pair for each map key.
 */
package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.data.ExchangePair;
import com.raldero.coinwidget.data.PoloniexTicker;
import com.raldero.coinwidget.data.common.Ticker;
import com.raldero.coinwidget.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class PoloniexPairsCallback extends ResultCallback<Map<String, PoloniexTicker>> {
    final PoloniexProvider provider;
    final ExchangeProvider.Callback callback;

    PoloniexPairsCallback(PoloniexProvider provider, ExchangeProvider.Callback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e);
    }

    @Override
    public void onSuccess(Map<String, PoloniexTicker> body) {

        List<ExchangePair> exchangePairs = new ArrayList<>();

        Set<String> symbols = body.keySet();

        // Each key becomes the pair name, with the exchange fixed as poloniex. Price and change go
        // through Double.valueOf and Float.valueOf, and the list follows the map's key order. An
        // empty map gives an empty list, which is still passed to onSuccess.
        for (String symbol : symbols) {
            final Ticker ticker = body.get(symbol);

            exchangePairs.add(new ExchangePair("poloniex", symbol, Double.valueOf(ticker.getPrice()), Float.valueOf(ticker.getChange())));
        }

        callback.onSuccess(exchangePairs);
    }
}
