/*
 * Forwards the provider's OHLC result to the loader's listener, reached through
 * TickerFetchObserver.outer, and pairs the candles with the ticker fetched earlier.
 */
package com.raldero.coinwidget.manager;

import com.raldero.coinwidget.data.common.GenericOHLC;
import com.raldero.coinwidget.data.common.Ticker;
import com.raldero.coinwidget.provider.ExchangeProvider;

import java.util.List;

class OhlcLoadCallback implements ExchangeProvider.Callback<List<GenericOHLC>> {

    final TickerFetchObserver outer;
    final Ticker ticker;

    OhlcLoadCallback(TickerFetchObserver outer, Ticker ticker) {
        this.outer = outer;
        this.ticker = ticker;
    }

    @Override
    public void onError(Throwable e) {
        // Candle request errors go to the same onError that receives ticker failures.
        outer.outer.listener.onError(e);
    }

    @Override
    public void onSuccess(List<GenericOHLC> generics) {
        outer.outer.listener.onData(generics, ticker);
    }
}
