package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.data.CoinTickerList;
import com.raldero.coinwidget.data.ExchangePair;
import com.raldero.coinwidget.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Turns the all-tickers response into ExchangePair objects for the emitter.
 */
class ExchangePairFetchCallback extends ResultCallback<CoinTickerList> {

    final ExchangePairSource    source;
    final c.b.m<List<ExchangePair>>  emitter;

    ExchangePairFetchCallback(ExchangePairSource source, c.b.m<List<ExchangePair>> emitter) {
        this.source = source;
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(CoinTickerList res) {
        List<ExchangePair>   exchangePairs = new ArrayList<>();
        b.c.c.z root = res.getData();
        // Top-level keys are exchange names. Each maps to currency pairs, and each pair maps to an
        // array read by index.
        Set<String> exchanges = root.s();
        for (String exchange : exchanges) {
            b.c.c.z exchangeObj = root.a(exchange).j();
            Set<String>  currencyPairs = exchangeObj.s();
            for (String currencyPair : currencyPairs) {
                b.c.c.t  arr = exchangeObj.a(currencyPair).i();
                // Indexes 0 to 3 are all read, so every array needs at least four entries. Only
                // price (0) and percent change (3) are kept.
                String price = arr.get(0).m();
                String volume = arr.get(1).m();
                String baseVolume = arr.get(2).m();
                String percentChange = arr.get(3).m();
                // Non-numeric strings make valueOf throw NumberFormatException out of onSuccess,
                // and no pairs are emitted.
                exchangePairs.add(new ExchangePair(exchange, currencyPair, Double.valueOf(price), Float.valueOf(percentChange)));
            }
        }
        emitter.a(exchangePairs);
        emitter.a();
    }

    @Override
    public void onError(Throwable err) {
        emitter.a(err);
        emitter.a();
    }
}
