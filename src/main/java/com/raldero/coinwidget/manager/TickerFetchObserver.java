/*
 * Runs the second step of ChartDataLoader.load. Once the ticker arrives on the main thread, it
 * requests OHLC candles from the provider registered for the loader's exchange, and it passes
 * ticker failures straight to the listener.
 */
package com.raldero.coinwidget.manager;

import com.raldero.coinwidget.data.CryptoWatchAllowance;
import com.raldero.coinwidget.data.common.Ticker;
import com.raldero.coinwidget.provider.ExchangeProvider;
import com.raldero.coinwidget.provider.ProviderRegistry;

class TickerFetchObserver extends io.reactivex.observers.DisposableSingleObserver<Ticker> {

    final ChartDataLoader outer;

    TickerFetchObserver(ChartDataLoader outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(Ticker ticker) {
        CryptoWatchAllowance.resetRepeatTimeLock();

        //get data from provider
        ExchangeProvider provider = ProviderRegistry.getInstance().findProvider(outer.exchange);

        // When no provider exists for the exchange, neither listener method is called.
        if (provider == null) return;

        provider.fetchOHLC(outer.exchange, outer.pair, outer.startTime, outer.period, new OhlcLoadCallback(this, ticker));

    }

    @Override
    public void onError(Throwable e) {
        outer.listener.onError(e);
    }
}
