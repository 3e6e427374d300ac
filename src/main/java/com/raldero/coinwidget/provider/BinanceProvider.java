/*
 * Binance source for the app's provider interface. Tickers and klines come from the REST API
 * client and are handed to callback classes, while live views come from the feed package's
 * BinanceProvider. For candles, stored rows at or after the given time are queried before the
 * request starts, and the realm, those results and the caller's callback go to CandlesCallback
 * together.
 */
package com.raldero.coinwidget.provider;

import android.content.Context;
import android.util.Pair;

import com.google.gson.JsonArray;

import com.raldero.coinwidget.api.ApiClient;
import com.raldero.coinwidget.data.ExchangePair;
import com.raldero.coinwidget.data.common.GenericOHLC;
import com.raldero.coinwidget.data.common.Ticker;
import com.raldero.coinwidget.db.RealmHelper;
import com.raldero.coinwidget.db.RealmOHLC;
import com.raldero.coinwidget.provider.feed.PriceListener;
import com.raldero.coinwidget.provider.feed.Provider;
import com.raldero.coinwidget.utils.TimeConstants;

import io.realm.Realm;
import io.realm.RealmResults;

import retrofit2.Call;

import java.util.List;

/**
 * Binance: REST tickers and klines, live trades over the websocket feed.
 */
public class BinanceProvider implements ExchangeProvider {

    /**
     * The feed class shares this class's simple name, so it is written out in full.
     */
    @Override
    public Provider createView(Context context, String exchange, String symbol, int interval, PriceListener listener) {
        return new com.raldero.coinwidget.provider.feed.BinanceProvider(context, exchange, symbol, interval, listener);
    }

    /**
     * Klines are fetched at the requested interval, stored, and the rows from after on are
     * returned.
     */
    @Override
    public Call fetchOHLC(String exchange, String symbol, long after, int interval, Callback<List<GenericOHLC>> callback) {
        // after is used only by this local query; the API call sends the symbol and interval with
        // no start time.
        final Realm realm = RealmHelper.getRealm(exchange, symbol, interval);
        final RealmResults<RealmOHLC> results = realm.where(RealmOHLC.class)
                .greaterThanOrEqualTo("date", after).findAll();

        Call<JsonArray> call = ApiClient.getBinanceApi().getKlines(symbol, toKlineInterval(interval));
        call.enqueue(new CandlesCallback(this, realm, interval, callback, results));
        // The returned Call is the request already enqueued, so cancelling it stops that request.
        return call;
    }

    /**
     * Binance interval names, e.g. 900 gives "15m", 7200 "2h" and 86400 "1d".
     */
    private static String toKlineInterval(int interval) {
        // Day is tried before hour, and hour before minutes, so a value divisible by both
        // constants is named in days. When neither divides it, integer division cuts it to whole
        // minutes, so 150 would give "2m".
        if (interval % TimeConstants.DAY_SECONDS == 0) return interval / TimeConstants.DAY_SECONDS + "d";
        if (interval % TimeConstants.HOUR_SECONDS == 0) return interval / TimeConstants.HOUR_SECONDS + "h";
        return interval / 60 + "m";
    }

    @Override
    public List<String> getSymbols() {
        // The list is looked up by the provider name "binance".
        return ProviderHelper.getCurrencies(getProviderName());
    }

    @Override
    public void fetchExchangePairs(Callback<List<ExchangePair>> callback) {
        ApiClient.getBinanceApi().getAllTickers().enqueue(new BinanceTickersCallback(this, callback));
    }

    @Override
    public void fetchTicker(String exchange, String symbol, Callback<Ticker> callback) {
        // The exchange argument is not used; only the symbol is sent.
        ApiClient.getBinanceApi().getTicker(symbol).enqueue(new BinanceTickerCallback(this, callback));
    }

    /**
     * Binance returns 500 klines per request by default.
     */
    @Override
    public int getUpdateInterval() {
        return 500;
    }

    /**
     * Builds a new PoloniexProvider on each call only to read its options.
     */
    @Override
    public List<Pair<String, Integer>> getPeriodOptions() {
        // Binance offers the same periods as Poloniex.
        return new PoloniexProvider().getPeriodOptions();
    }

    public String getProviderName() {
        return "binance";
    }
}
