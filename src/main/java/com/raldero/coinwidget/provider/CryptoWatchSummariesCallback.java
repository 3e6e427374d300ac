/*
 * Converts a summaries response into exchange pairs through the provider, delivers them, and then
 * records the allowance carried by the response.
 */
package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.data.CryptoWatchAllowance;
import com.raldero.coinwidget.data.CryptoWatchSummaries;
import com.raldero.coinwidget.utils.ResultCallback;

class CryptoWatchSummariesCallback extends ResultCallback<CryptoWatchSummaries> {

    final CryptoWatchProvider  provider;
    final ExchangeProvider.Callback  callback;

    CryptoWatchSummariesCallback(CryptoWatchProvider provider, ExchangeProvider.Callback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onSuccess(CryptoWatchSummaries res) {
        // An empty summaries collection is reported as an IllegalStateException, and the allowance
        // is left as it was.
        if (res.getSummaries().size() == 0) {
            callback.onError(new IllegalStateException("No Response Data"));
            return;
        }
        callback.onSuccess(provider.toExchangePairs(res));
        // This runs only after the caller's onSuccess has returned, so the allowance is updated
        // once the pairs have been delivered.
        CryptoWatchAllowance.update(res.getAllowance());
    }

    @Override
    public void onError(Throwable err) {
        callback.onError(err);
    }

}
