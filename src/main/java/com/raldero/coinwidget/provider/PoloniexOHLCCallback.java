/*
 * Receives Poloniex candle data, upserts it through PoloniexRealmTransaction into the Realm that
 * fetchOHLC opened, then reports the aggregated stored candles for the requested period.
 */
package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.data.PoloniexOHLC;
import com.raldero.coinwidget.utils.ResultCallback;

import io.realm.RealmResults;
import io.realm.Realm;

import java.util.List;

class PoloniexOHLCCallback extends ResultCallback<List<PoloniexOHLC>> {
    final PoloniexProvider provider;
    final Realm realm;
    final ExchangeProvider.Callback callback;
    final RealmResults results;
    final int period;

    PoloniexOHLCCallback(PoloniexProvider provider, Realm realm, ExchangeProvider.Callback callback, RealmResults results, int period) {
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
    public void onSuccess(List<PoloniexOHLC> body) {
        // A null or empty list is routed through onError, so nothing is written and the caller
        // only gets the error.
        if (body == null || body.isEmpty()) {
            onError(new Throwable("Response Data Error"));
            return;
        }

        // executeTransaction runs and commits before the next line, so the aggregation over the
        // live results sees the new rows.
        realm.executeTransaction(new PoloniexRealmTransaction(this, body));
        callback.onSuccess(ProviderHelper.aggregateOhlc(results, period));
    }
}
