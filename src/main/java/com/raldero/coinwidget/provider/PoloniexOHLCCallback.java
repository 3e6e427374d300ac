package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.data.PoloniexOHLC;
import com.raldero.coinwidget.utils.ResultCallback;

import io.realm.H;
import io.realm.u;

import java.util.List;

/**
 * Stores fetched 300-second candles and reports them aggregated to the requested period.
 */
class PoloniexOHLCCallback extends ResultCallback<List<PoloniexOHLC>> {
    final PoloniexProvider provider;
    final u realm;
    final ExchangeProvider.Callback callback;
    final H results;
    final int period;

    PoloniexOHLCCallback(PoloniexProvider provider, u realm, ExchangeProvider.Callback callback, H results, int period) {
        this.provider = provider;
        this.realm = realm;
        this.callback = callback;
        this.results = results;
        this.period = period;
    }

    @Override
    public void onError(Throwable throwable) {
        callback.onError(throwable);
    }

    @Override
    public void handleResponse(List<PoloniexOHLC> body) {
        // Null or empty responses go through this class's onError and nothing is stored.
        if (body == null || body.isEmpty()) {
            onError(new Throwable("Response Data Error"));
            return;
        }

        realm.a(new PoloniexRealmTransaction(this, body));
        // Unlike the Cryptowatch path, aggregated dates are passed on without moving back one
        // period.
        callback.onSuccess(ProviderHelper.aggregateOhlc(results, period));
    }
}
