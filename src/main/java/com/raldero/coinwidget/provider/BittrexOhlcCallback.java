/*
 * Handles a candle download for one Bittrex market. It writes the received candles into the Realm
 * that the provider opened, then aggregates the Realm results the provider queried before the
 * request, and hands them to the caller at the requested interval.
 */
package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.data.BittrexOHLC;
import com.raldero.coinwidget.data.BittrexOHLCList;
import com.raldero.coinwidget.data.common.GenericOHLC;
import com.raldero.coinwidget.db.RealmOHLC;
import com.raldero.coinwidget.utils.ResultCallback;

import java.util.List;

class BittrexOhlcCallback extends ResultCallback<BittrexOHLCList> {

    final BittrexProvider provider;
    final io.realm.Realm realm;
    final ExchangeProvider.Callback  callback;
    final io.realm.RealmResults<RealmOHLC>  results;
    final int   interval;

    BittrexOhlcCallback(
            BittrexProvider provider,
            io.realm.Realm realm,
            ExchangeProvider.Callback callback,
            io.realm.RealmResults<RealmOHLC> results,
            int interval) {
        this.provider = provider;
        this.realm = realm;
        this.callback = callback;
        this.results = results;
        this.interval = interval;
    }

    @Override
    public void onSuccess(BittrexOHLCList res) {
        List<BittrexOHLC>  ohlcs = res.getResult();
        // A response without a result list becomes an error, so nothing is written and the caller
        // only sees onError.
        if (ohlcs == null) {
            onError(new Throwable("Response Data Error"));
            return;
        }

        // The write must commit first: Realm query results reflect committed writes, so the
        // results object read next includes the inserted rows.
        realm.executeTransaction(new OhlcCopyTransaction(this, ohlcs));

        // For interval 900 this merges five-minute candles, since fetchOHLC requests five-minute
        // ticks for that interval.
        List<GenericOHLC>   aggregated = ProviderHelper.aggregateOhlc(results, interval);
        callback.onSuccess(aggregated);
    }

    @Override
    public void onError(Throwable err) {
        callback.onError(err);
    }

}
