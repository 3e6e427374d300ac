/*
 * Passes a ticker response on to the provider callback unchanged, then records the allowance the
 * response carries.
 */
package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.data.CryptoWatchAllowance;
import com.raldero.coinwidget.data.CryptoWatchTicker;
import com.raldero.coinwidget.utils.ResultCallback;

class CryptoWatchTickerCallback extends ResultCallback<CryptoWatchTicker> {

    final CryptoWatchProvider    provider;
    final ExchangeProvider.Callback  callback;

    CryptoWatchTickerCallback(CryptoWatchProvider provider, ExchangeProvider.Callback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onSuccess(CryptoWatchTicker res) {
        callback.onSuccess(res);
        // Each successful ticker response updates the allowance once the caller's callback has
        // returned. Errors leave the allowance untouched.
        CryptoWatchAllowance.update(res.getAllowance());
    }

    @Override
    public void onError(Throwable err) {
        callback.onError(err);
    }
}
