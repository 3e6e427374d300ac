/*
 * Adapts the bittrex market endpoints to the ExchangeProvider interface. Each fetch builds a
 * request through ApiClient, enqueues it, and passes a small callback object that converts the
 * response and reports to the caller. Candle fetches first query a Realm chosen by provider,
 * currency and interval. The callback then writes the new ticks there and aggregates them. The
 * exchange names this provider answers for come from the provider list loaded into ProviderHelper.
 */
package com.raldero.coinwidget.provider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.raldero.coinwidget.api.ApiClient;
import com.raldero.coinwidget.data.BittrexMarketList;
import com.raldero.coinwidget.data.BittrexOHLCList;
import com.raldero.coinwidget.data.ExchangePair;
import com.raldero.coinwidget.data.common.GenericOHLC;
import com.raldero.coinwidget.data.common.Ticker;
import com.raldero.coinwidget.db.RealmHelper;
import com.raldero.coinwidget.db.RealmOHLC;
import com.raldero.coinwidget.provider.feed.PriceListener;
import com.raldero.coinwidget.provider.feed.Provider;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class BittrexProvider implements ExchangeProvider {

    private Handler mainHandler;

    public BittrexProvider() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public String getExchangeName() {
        return "bittrex";
    }

    @Override
    public Provider createView(Context context, String symbol, String currencyPair, int interval, PriceListener listener) {
        // The fully qualified name selects the feed package's class of the same simple name, not
        // this class.
        return new com.raldero.coinwidget.provider.feed.BittrexProvider(context, symbol, currencyPair, interval, listener);
    }

    @Override
    public Call fetchOHLC(String provider, String currency, long datetime, int interval, Callback<List<GenericOHLC>> callback) {
        final io.realm.Realm     realm = RealmHelper.getRealm(provider, currency, interval);
        io.realm.RealmQuery<RealmOHLC> realmQuery = realm.where(RealmOHLC.class);
        realmQuery.greaterThanOrEqualTo("date", datetime);
        // Only rows dated at or after datetime are included. These results are not read here; the
        // callback aggregates them after writing the downloaded ticks.
        final io.realm.RealmResults<RealmOHLC>  realmResults = realmQuery.findAll();
        String  tickInterval;
        // Maps the interval in seconds, as listed in getPeriodOptions, to the API's tick name;
        // e.g. 1800 gives "thirtyMin".
        if (interval == 86400) {
            tickInterval = "day";
        }
        else if (interval == 3600) {
            tickInterval = "hour";
        }
        else if (interval == 1800) {
            tickInterval = "thirtyMin";
        }
        else if (interval == 900) {
            // no 15 minute ticks, the 5 minute ticks are merged when aggregating
            tickInterval = "fiveMin";
        }
        else if (interval == 300) {
            tickInterval = "fiveMin";
        }
        else {
            // Any other interval falls back to hourly ticks. For example, 7200 fetches "hour"
            // ticks, and aggregation then groups them into 7200-second buckets.
            tickInterval = "hour";
        }

        BittrexOhlcCallback ohlcCallback = new BittrexOhlcCallback(this, realm, callback, realmResults, interval);
        Call<BittrexOHLCList> call = ApiClient.getBittrexApi().getOhlcTicks(currency, tickInterval);
        // The request runs asynchronously, and the returned call is the one already enqueued.
        call.enqueue(ohlcCallback);
        return call;
    }

    @Override
    public List<String> getSymbols() {
        // Returns the exchange keys loaded under "bittrex". The list stays empty until
        // ProviderHelper.loadProviderItems has run, and ProviderRegistry.findProvider matches
        // names against it.
        return ProviderHelper.getCurrencies(getExchangeName());
    }

    @Override
    public void fetchExchangePairs(Callback<List<ExchangePair>> callback) {
        BittrexExchangePairsCallback callbackObj = new BittrexExchangePairsCallback(this, callback);
        Call<BittrexMarketList> call = ApiClient.getBittrexApi().getAllMarketSummaries();
        call.enqueue(callbackObj);
    }

    @Override
    public void fetchTicker(String provider, String currency, Callback<Ticker> callback) {
        // BittrexTickerCallback passes on only the first market of the summary response.
        BittrexTickerCallback callbackObj = new BittrexTickerCallback(this, callback);
        Call<BittrexMarketList> call = ApiClient.getBittrexApi().getMarketSummary(currency);
        call.enqueue(callbackObj);
    }

    @Override
    public int getUpdateInterval() {
        return 560;
    }

    @Override
    public List<Pair<String, Integer>> getPeriodOptions() {
        // Every interval listed here has its own branch in fetchOHLC's tick mapping.
        List<Pair<String, Integer>> periods = new ArrayList<>();

        periods.add(new Pair<>("5 Min", 300));
        periods.add(new Pair<>("15 Min", 900));
        periods.add(new Pair<>("30 Min", 1800));
        periods.add(new Pair<>("1 Hour", 3600));
        periods.add(new Pair<>("1 Day", 86400));

        return periods;
    }

}
