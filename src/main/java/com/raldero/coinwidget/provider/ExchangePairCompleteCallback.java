/*
 * Flattens the backend's nested ticker JSON into one list of exchange pairs. The list is emitted
 * once on an Observable, and then the Observable completes.
 */
package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.data.CoinTickerList;
import com.raldero.coinwidget.data.ExchangePair;
import com.raldero.coinwidget.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Same parsing as ExchangePairFetchCallback, but used for the getTickerChanges request.
 */
final class ExchangePairCompleteCallback extends ResultCallback<CoinTickerList> {

    final io.reactivex.ObservableEmitter<List<ExchangePair>>  emitter;

    ExchangePairCompleteCallback(io.reactivex.ObservableEmitter<List<ExchangePair>> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(CoinTickerList res) {
        List<ExchangePair>   exchangePairs = new ArrayList<>();
        // The data object maps each exchange name to an object, which maps each currency pair to
        // an array. For example, {"ex2":{"ethusdt":["300","9","2700","-1.5"]}} gives one pair
        // ex2/ethusdt with price 300 and change -1.5.
        com.google.gson.JsonObject root = res.getData();
        Set<String> exchanges = root.keySet();
        for (String exchange : exchanges) {
            com.google.gson.JsonObject exchangeObj = root.get(exchange).getAsJsonObject();
            Set<String>  currencyPairs = exchangeObj.keySet();
            for (String currencyPair : currencyPairs) {
                // Each array needs at least four elements; with fewer, get throws before anything
                // is emitted.
                com.google.gson.JsonArray  arr = exchangeObj.get(currencyPair).getAsJsonArray();
                String price = arr.get(0).getAsString();
                String volume = arr.get(1).getAsString();
                String baseVolume = arr.get(2).getAsString();
                String percentChange = arr.get(3).getAsString();
                // Only elements 0 and 3 reach the pair. A non-numeric value makes valueOf throw
                // NumberFormatException out of onSuccess, so the emitter gets neither a list nor
                // completion.
                exchangePairs.add(new ExchangePair(exchange, currencyPair, Double.valueOf(price), Float.valueOf(percentChange)));
            }
        }
        // Pairs from every exchange go out as one list, ordered by the key order of the data
        // object.
        emitter.onNext(exchangePairs);
        emitter.onComplete();
    }

    @Override
    public void onError(Throwable err) {
        emitter.onError(err);
        emitter.onComplete();
    }
}
