/*
 * Implements the exchange contract for CryptoWatch. Each fetch first asks CryptoWatchAllowance;
 * when that refuses, the error goes to the callback at once. Otherwise the fetch enqueues a
 * Retrofit call whose callback class turns the reply into the caller's type. Candle fetches use
 * one Realm per exchange, symbol and period and start ten periods before the newest stored candle,
 * so recent candles are fetched again. CryptoWatchFetchCallback then stores and aggregates the
 * result, and summary replies become ExchangePair lists through toExchangePairs.
 */
package com.raldero.coinwidget.provider;

import android.content.Context;
import android.util.Pair;

import io.reactivex.Observable;

import com.raldero.coinwidget.api.ApiClient;
import com.raldero.coinwidget.data.CryptoWatchAllowance;
import com.raldero.coinwidget.data.CryptoWatchOHLCList;
import com.raldero.coinwidget.data.CryptoWatchSummaries;
import com.raldero.coinwidget.data.ExchangePair;
import com.raldero.coinwidget.data.common.GenericOHLC;
import com.raldero.coinwidget.data.common.Ticker;
import com.raldero.coinwidget.db.RealmHelper;
import com.raldero.coinwidget.db.RealmOHLC;
import com.raldero.coinwidget.provider.feed.PriceListener;
import com.raldero.coinwidget.provider.feed.Provider;

import retrofit2.Call;

import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CryptoWatchProvider implements ExchangeProvider {

    /**
     * Summaries of these exchanges are left out of the exchange pair list.
     */
    private static final Set<String> excludedExchanges = new HashSet<>(Arrays.asList("binance", "poloniex", "bittrex", "vault-of-satoshi", "796"));

    // Newest stored candle date, moved back by ten periods
    private long latestDate(RealmResults<RealmOHLC> res, int period) {
        long date = 0L;
        // Walks from the last row back and stops at the first positive date: with period 300 and
        // newest date 1,000,000 it returns 997,000. If no row has a positive date, the first row's
        // date is used.
        for (int i = (res.size() - 1); i >= 0; i--) {
            RealmOHLC ohlc = res.get(i);
            date = ohlc.getDate();
            if (date > 0) break;
        }
        return date - period * 10;
    }

    /**
     * Keys of the summary map have the form exchange:pair, so ex:btcusd gives exchange ex and pair
     * btcusd. The exchange part is checked against excludedExchanges. The last price is kept, and
     * the change percentage is narrowed to float. The Observable runs over an in-memory key set,
     * so blockingGet returns at once and the order follows the map's key set.
     */
    List<ExchangePair> toExchangePairs(CryptoWatchSummaries response) {
        final Map<String, CryptoWatchSummaries.Summary> summaryMap = response.getSummaries();
        return Observable.fromIterable(summaryMap.keySet()).filter(pair -> !excludedExchanges.contains(pair.split(":")[0])).map(key -> {
            CryptoWatchSummaries.Summary summary = summaryMap.get(key);
            String[] split = key.split(":");
            CryptoWatchSummaries.Summary.PriceBean price = summary.price;
            return new ExchangePair(split[0], split[1], price.last, (float) price.change.percentage);
        }).toList().blockingGet();
    }

    @Override
    public Provider createView(Context context, String exchange, String symbol, int interval, PriceListener listener) {
        return new com.raldero.coinwidget.provider.feed.CryptoWatchProvider(context, exchange, symbol, interval, listener);
    }

    @Override
    public Call fetchOHLC(String exchange, String symbol, long after, int period, final Callback<List<GenericOHLC>> callback) {
        // When the allowance check fails, the error goes to the callback and null is returned
        // instead of a Call, so callers must handle null.
        if (!CryptoWatchAllowance.checkValidTime()) {
            callback.onError(new Throwable("Too short to update"));
            return null;
        }
        final Realm realm = RealmHelper.getRealm(exchange, symbol, period);
        RealmQuery query = realm.where(RealmOHLC.class);

        query.greaterThanOrEqualTo("date", after);
        final RealmResults results = query.findAll();

        long afterTime = after;
        // With no stored rows the caller's after is used as the start; otherwise the request
        // overlaps the stored data by ten periods.
        if (!results.isEmpty()) {
            afterTime = latestDate(results, period);
        }

        CryptoWatchFetchCallback resultCallback = new CryptoWatchFetchCallback(this, callback, realm, results, period);
        Call<CryptoWatchOHLCList> call = ApiClient.getCryptoWatchApi().getOhlc(exchange, symbol, afterTime, period);
        call.enqueue(resultCallback);
        return call;
    }

    @Override
    public List<String> getSymbols() {
        return ProviderHelper.getCurrencies(getProviderName());
    }

    @Override
    public void fetchExchangePairs(Callback<List<ExchangePair>> callback) {
        if (!CryptoWatchAllowance.checkValidTime()) {
            callback.onError(new Throwable("Too short to update"));
            return;
        }

        CryptoWatchSummariesCallback watchSummariesCallback = new CryptoWatchSummariesCallback(this, callback);
        ApiClient.getCryptoWatchApi().getSummaries().enqueue(watchSummariesCallback);
    }

    @Override
    public void fetchTicker(String exchange, String symbol, Callback<Ticker> callback) {
        if (!CryptoWatchAllowance.checkValidTime()) {
            callback.onError(new Throwable("Too short to update"));
            return;
        }

        CryptoWatchTickerCallback tickerCallback = new CryptoWatchTickerCallback(this, callback);
        ApiClient.getCryptoWatchApi().getSummary(exchange, symbol).enqueue(tickerCallback);
    }

    @Override
    public int getUpdateInterval() {
        return 360;
    }

    @Override
    public List<Pair<String, Integer>> getPeriodOptions() {
        // Values are in seconds; for example, 60 * 60 * 4 gives 14400 for the 4 Hour entry.
        List<Pair<String, Integer>> periodOptions = new ArrayList<>();

        periodOptions.add(new Pair<>("5 Min", 60 * 5));
        periodOptions.add(new Pair<>("15 Min", 60 * 15));
        periodOptions.add(new Pair<>("30 Min", 60 * 30));

        periodOptions.add(new Pair<>("1 Hour", 60 * 60));
        periodOptions.add(new Pair<>("2 Hour", 60 * 60 * 2));
        periodOptions.add(new Pair<>("4 Hour", 60 * 60 * 4));
        periodOptions.add(new Pair<>("6 Hour", 60 * 60 * 6));
        periodOptions.add(new Pair<>("12 Hour", 60 * 60 * 12));

        periodOptions.add(new Pair<>("1 Day", 60 * 60 * 24));

        return periodOptions;
    }

    public String getProviderName() {
        return "cryptoWatch";
    }
}
