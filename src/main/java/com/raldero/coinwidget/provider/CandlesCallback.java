/*
 * Receives raw candle arrays for a Binance market and stores them in the Realm through
 * OhlcTransaction. It then aggregates the Realm results queried beforehand and passes them to the
 * caller at the requested interval. The transaction also reads this object's interval field to
 * align each candle's timestamp.
 */
package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.data.common.GenericOHLC;
import com.raldero.coinwidget.db.RealmOHLC;
import com.raldero.coinwidget.utils.ResultCallback;

import java.util.List;

class CandlesCallback extends ResultCallback<com.google.gson.JsonArray> {

    final BinanceProvider client;
    final io.realm.Realm   realm;
    final int   interval;
    final ExchangeProvider.Callback callback;
    final io.realm.RealmResults<RealmOHLC>  results;

    CandlesCallback(
            BinanceProvider client,
            io.realm.Realm realm,
            int interval,
            ExchangeProvider.Callback callback,
            io.realm.RealmResults<RealmOHLC> results) {
        this.client = client;
        this.realm = realm;
        this.interval = interval;
        this.callback = callback;
        this.results = results;
    }

    @Override
    public void onSuccess(com.google.gson.JsonArray res) {
        // A null body becomes an error, so nothing is written and the caller only receives
        // onError.
        if (res == null) {
            onError(new Throwable("Response Data Error"));
            return;
        }

        // The transaction runs synchronously on this Realm, so the aggregation below already sees
        // the new candles.
        realm.executeTransaction(new OhlcTransaction(this, res));

        List<GenericOHLC>   ohlcs = ProviderHelper.aggregateOhlc(results, interval);
        callback.onSuccess(ohlcs);
    }

    @Override
    public void onError(Throwable err) {
        callback.onError(err);
    }

}
