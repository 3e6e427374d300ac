/*
 * Implements the exchange contract for Poloniex, with no allowance check. Candle fetches query a
 * Realm kept per exchange, symbol and period. They ask the chart endpoint for data from ten
 * periods before the newest stored candle, or from 90 days back when none is stored. Storing and
 * aggregation are left to PoloniexOHLCCallback. Pair lists and single tickers both request the
 * full ticker map: PoloniexPairsCallback converts all of it, and PoloniexTickerCallback picks out
 * one symbol.
 */
package com.raldero.coinwidget.provider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.util.Pair;

import com.raldero.coinwidget.api.ApiClient;
import com.raldero.coinwidget.data.ExchangePair;
import com.raldero.coinwidget.data.PoloniexOHLC;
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
import java.util.List;

public class PoloniexProvider implements ExchangeProvider {
    private Handler handler = new Handler(Looper.getMainLooper());

    // Newest stored candle date moved back by ten periods; 90 days back when nothing is stored
    private long latestDate(RealmResults<RealmOHLC> res, int period) {
        // Dates are seconds: 90 days is 7,776,000,000 ms / 1000 = 7,776,000 s, subtracted from the
        // current time in seconds.
        if (res.isEmpty())
            return System.currentTimeMillis() / DateUtils.SECOND_IN_MILLIS - DateUtils.DAY_IN_MILLIS * 90L / DateUtils.SECOND_IN_MILLIS;
        long date = 0L;
        // Scans backward to the newest positive date: with period 900 and newest date 1,000,000
        // the start is 991,000.
        for (int i = (res.size() - 1); i >= 0; i--) {
            RealmOHLC ohlc = res.get(i);
            date = ohlc.getDate();
            if (date > 0) break;
        }
        return date - period * 10;
    }

    @Override
    public Provider createView(Context context, String exchange, String symbol, int interval, PriceListener listener) {
        // Any exception from the feed constructor is swallowed and null is returned, so callers
        // must check for null.
        try {
            return new com.raldero.coinwidget.provider.feed.PoloniexProvider(context, exchange, symbol, interval, listener);
        } catch (Exception ignore) {
        }
        return null;
    }

    @Override
    public Call fetchOHLC(String exchange, String symbol, long from, int period, final Callback<List<GenericOHLC>> callback) {
        // 300-second candles are fetched whatever period is requested, and stored per period. The
        // period sets aggregation and the lookback.
        final Realm realm = RealmHelper.getRealm(exchange, symbol, period);
        RealmQuery query = realm.where(RealmOHLC.class);
        query.greaterThanOrEqualTo("date", from);

        final RealmResults results = query.findAll();
        // Unlike CryptoWatch, the start comes from latestDate even when nothing is stored, so from
        // only limits which stored rows are queried and later aggregated.
        long after = latestDate(results, period);
        PoloniexOHLCCallback poloniexOHLCCallback = new PoloniexOHLCCallback(this, realm, callback, results, period);

        // Symbols are upper-cased for the chart request only; the Realm lookup above uses the
        // symbol as given.
        String pair = symbol.toUpperCase();
        // open-ended end time
        Call<List<PoloniexOHLC>> call = ApiClient.getPoloniexApi().getChartData(pair, after, 9_999_999_999L, 300);
        call.enqueue(poloniexOHLCCallback);
        return call;
    }

    @Override
    public List<String> getSymbols() {
        return ProviderHelper.getCurrencies(getProviderName());
    }

    @Override
    public void fetchExchangePairs(Callback<List<ExchangePair>> callback) {

        PoloniexPairsCallback pairsCallback = new PoloniexPairsCallback(this, callback);
        ApiClient.getPoloniexApi().getTickers().enqueue(pairsCallback);
    }

    @Override
    public void fetchTicker(String exchange, String symbol, Callback<Ticker> callback) {
        // The whole ticker map is fetched, and the callback extracts the given symbol.
        PoloniexTickerCallback tickerCallback = new PoloniexTickerCallback(this, callback, symbol);
        ApiClient.getPoloniexApi().getTickers().enqueue(tickerCallback);
    }

    @Override
    public int getUpdateInterval() {
        return 560;
    }

    @Override
    public List<Pair<String, Integer>> getPeriodOptions() {
        // Periods are in seconds; each one is a multiple of 300, the candle size fetched in
        // fetchOHLC.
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
        return "poloniex";
    }
}
