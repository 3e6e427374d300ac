/*
 * Picks one symbol's ticker out of the full Poloniex ticker map and passes it to the caller's
 * callback.
 */
package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.data.PoloniexTicker;
import com.raldero.coinwidget.utils.ResultCallback;

import java.util.Map;

class PoloniexTickerCallback extends ResultCallback<Map<String, PoloniexTicker>> {
    final PoloniexProvider provider;
    final ExchangeProvider.Callback callback;
    final String symbol;

    PoloniexTickerCallback(PoloniexProvider provider, ExchangeProvider.Callback callback, String symbol) {
        this.provider = provider;
        this.callback = callback;
        this.symbol = symbol;
    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e);
    }

    @Override
    public void onSuccess(Map<String, PoloniexTicker> body) {
        // The symbol is looked up exactly as given; when the map lacks that key, Map.get returns
        // null and null is passed to onSuccess.
        PoloniexTicker ticker = body.get(symbol);
        callback.onSuccess(ticker);
    }
}
