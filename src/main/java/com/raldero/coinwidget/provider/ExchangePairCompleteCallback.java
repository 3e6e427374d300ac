package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.data.CoinTickerList;
import com.raldero.coinwidget.data.ExchangePair;
import com.raldero.coinwidget.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Same parsing as ExchangePairFetchCallback, but used for the getTickers request.
 */
final class ExchangePairCompleteCallback extends ResultCallback<CoinTickerList> {

    final c.b.m<List<ExchangePair>>  emitter;

    ExchangePairCompleteCallback(c.b.m<List<ExchangePair>> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(CoinTickerList res) {
        List<ExchangePair>   exchangePairs = new ArrayList<>();
        b.c.c.z root = res.getData();
        Set<String> exchanges = root.s();
        for (String exchange : exchanges) {
            b.c.c.z exchangeObj = root.a(exchange).j();
            Set<String>  currencyPairs = exchangeObj.s();
            for (String currencyPair : currencyPairs) {
                // Each array needs four entries. Index 0 is the price and index 3 the percent
                // change; 1 and 2 are read but dropped.
                b.c.c.t  arr = exchangeObj.a(currencyPair).i();
                String price = arr.get(0).m();
                String volume = arr.get(1).m();
                String baseVolume = arr.get(2).m();
                String percentChange = arr.get(3).m();
                // For example, price "0.05" and change "-1.5" become 0.05 and -1.5f.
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
