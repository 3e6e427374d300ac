/*
 * Parses the backend ticker summary, a JSON object nested first by exchange and then by currency
 * pair, into a flat list of exchange pairs. The list is emitted once on the Observable before it
 * completes. ExchangePairSource creates one of these for each subscription.
 */
package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.data.CoinTickerList;
import com.raldero.coinwidget.data.ExchangePair;
import com.raldero.coinwidget.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class ExchangePairFetchCallback extends ResultCallback<CoinTickerList> {

    final ExchangePairSource    source;
    final io.reactivex.ObservableEmitter<List<ExchangePair>>  emitter;

    ExchangePairFetchCallback(ExchangePairSource source, io.reactivex.ObservableEmitter<List<ExchangePair>> emitter) {
        this.source = source;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(CoinTickerList res) {
        List<ExchangePair>   exchangePairs = new ArrayList<>();
        // For example, data {"ex1":{"ltcbtc":["0.01","5","0.05","2.5"]}} yields one ExchangePair
        // with exchange ex1, pair ltcbtc, price 0.01 and change 2.5.
        com.google.gson.JsonObject root = res.getData();
        Set<String> exchanges = root.keySet();
        for (String exchange : exchanges) {
            com.google.gson.JsonObject exchangeObj = root.get(exchange).getAsJsonObject();
            Set<String>  currencyPairs = exchangeObj.keySet();
            for (String currencyPair : currencyPairs) {
                // Each value must be an array of at least four elements; with fewer, get throws
                // before anything is emitted.
                com.google.gson.JsonArray  arr = exchangeObj.get(currencyPair).getAsJsonArray();
                String price = arr.get(0).getAsString();
                String volume = arr.get(1).getAsString();
                String baseVolume = arr.get(2).getAsString();
                String percentChange = arr.get(3).getAsString();
                // A value that Double.valueOf or Float.valueOf cannot parse throws
                // NumberFormatException out of onSuccess, so no partial list is emitted.
                exchangePairs.add(new ExchangePair(exchange, currencyPair, Double.valueOf(price), Float.valueOf(percentChange)));
            }
        }
        // All pairs from all exchanges are emitted together as a single list.
        emitter.onNext(exchangePairs);
        emitter.onComplete();
    }

    @Override
    public void onError(Throwable err) {
        emitter.onError(err);
        emitter.onComplete();
    }
}
