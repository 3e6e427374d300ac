/*
 * Defines what the widget needs from an exchange: a live price view, candle history, the symbol
 * list, the pair list and a single ticker, with results delivered asynchronously through the
 * generic Callback.
 */
package com.raldero.coinwidget.provider;

import android.content.Context;
import android.util.Pair;

import com.raldero.coinwidget.data.ExchangePair;
import com.raldero.coinwidget.data.common.GenericOHLC;
import com.raldero.coinwidget.data.common.Ticker;
import com.raldero.coinwidget.provider.feed.PriceListener;
import com.raldero.coinwidget.provider.feed.Provider;

import retrofit2.Call;

import java.util.List;

public interface ExchangeProvider {

    interface Callback<T> {

        void onError(Throwable e);

        void onSuccess(T result);
    }

    Provider createView(Context context, String exchange, String symbol, int period, PriceListener listener);

    /**
     * Returns the enqueued Call; the CryptoWatch implementation returns null when it refuses the
     * request.
     */
    Call fetchOHLC(String exchange, String currency, long after, int period, final Callback<List<GenericOHLC>> callback);

    List<String> getSymbols();

    void fetchExchangePairs(Callback<List<ExchangePair>> callback);

    void fetchTicker(String exchange, String symbol, Callback<Ticker> callback);

    int getUpdateInterval();

    List<Pair<String, Integer>> getPeriodOptions();
}
