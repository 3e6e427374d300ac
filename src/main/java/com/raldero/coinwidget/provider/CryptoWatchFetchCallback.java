/*
 * Handles a CryptoWatch candle response for one exchange, symbol and period. It sets the period on
 * the parsed list, converts each candle to a RealmOHLC and upserts them all in one transaction. It
 * then aggregates the query results that the provider built and hands them to the caller's
 * callback, each candle moved back by one period. The Realm, the query and the period all come
 * from fetchOHLC, so the stored rows and the reported list share one database.
 */
package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.data.CryptoWatchAllowance;
import com.raldero.coinwidget.data.CryptoWatchOHLC;
import com.raldero.coinwidget.data.CryptoWatchOHLCList;
import com.raldero.coinwidget.data.common.GenericOHLC;
import com.raldero.coinwidget.db.RealmOHLC;
import com.raldero.coinwidget.utils.ResultCallback;

import retrofit2.Response;

import io.realm.RealmResults;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

class CryptoWatchFetchCallback extends ResultCallback<CryptoWatchOHLCList> {
    final CryptoWatchProvider owner;
    final ExchangeProvider.Callback callback;
    final Realm realm;
    final RealmResults results;
    final int period;

    CryptoWatchFetchCallback(CryptoWatchProvider provider, ExchangeProvider.Callback callback, Realm realm, RealmResults results, int period) {
        this.owner = provider;
        this.callback = callback;
        this.realm = realm;
        this.results = results;
        this.period = period;
    }

    @Override
    protected CryptoWatchOHLCList extractBody(Response<CryptoWatchOHLCList> response) {
        CryptoWatchOHLCList list = response.body();
        list.setPeriod("" + period);
        return super.extractBody(response);
    }

    @Override
    public void onSuccess(CryptoWatchOHLCList body) {
        List<CryptoWatchOHLC> ohlcs = body.getOHLCList();
        if (ohlcs != null && !ohlcs.isEmpty()) {
            List<RealmOHLC> ohlcList = new ArrayList<>();

            for (CryptoWatchOHLC ohlc : ohlcs) {
                ohlcList.add(RealmOHLC.convert(ohlc));
            }

            realm.beginTransaction();
            realm.insertOrUpdate(ohlcList);
            realm.commitTransaction();

            // results is the query fetchOHLC ran on this Realm; as a live Realm result it includes
            // the rows just committed above.
            List<GenericOHLC> aggregated = ProviderHelper.aggregateOhlc(results, period);

            List<GenericOHLC> shifted = new ArrayList<>();
            for (GenericOHLC ohlc : aggregated) {
                // Candles are reported by their start time: with period 3600, a candle dated 7200
                // becomes 3600. The aggregated objects are changed in place, not copied.
                ohlc.setDate(ohlc.getDate() - period);
                shifted.add(ohlc);
            }

            callback.onSuccess(shifted);

            CryptoWatchAllowance.update(body.getAllowance());
        } else {
            callback.onError(new Exception("Response Data Empty"));
        }

    }

    @Override
    public void onError(Throwable e) {
        callback.onError(e);
    }
}
