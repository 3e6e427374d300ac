/*
 * Relays the result of a single-ticker request to an exchange provider callback. On success the
 * ticker goes through unchanged, and on error the throwable is forwarded as it arrived.
 */
package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.data.BinanceTicker;
import com.raldero.coinwidget.utils.ResultCallback;

class BinanceTickerCallback extends ResultCallback<BinanceTicker> {

    final BinanceProvider source;
    final ExchangeProvider.Callback callback;

    BinanceTickerCallback(BinanceProvider source, ExchangeProvider.Callback callback) {
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BinanceTicker ticker) {
        callback.onSuccess(ticker);
    }

    @Override
    public void onError(Throwable err) {
        callback.onError(err);
    }

}
