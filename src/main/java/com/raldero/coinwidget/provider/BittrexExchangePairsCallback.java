/*
 * Maps a market-summary response onto exchange pairs tagged "bittrex", one per entry of its result
 * list, keyed by market name and carrying that entry's price and change. The full list is
 * delivered to the provider callback in one call, and failures are forwarded as they arrive.
 */
package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.data.BittrexMarketList;
import com.raldero.coinwidget.data.BittrexTicker;
import com.raldero.coinwidget.data.ExchangePair;
import com.raldero.coinwidget.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;

class BittrexExchangePairsCallback extends ResultCallback<BittrexMarketList> {

    final BittrexProvider provider;
    final ExchangeProvider.Callback callback;

    BittrexExchangePairsCallback(BittrexProvider provider, ExchangeProvider.Callback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BittrexMarketList res) {
        List<ExchangePair>  pairs = new ArrayList<>();
        // Unlike the Binance list callback, no entry is filtered out here.
        for (BittrexTicker ticker : res.getResult()) {
            pairs.add(new ExchangePair(
                    "bittrex", ticker.getMarketName(),
                    Double.valueOf(ticker.getPrice()),
                    Float.valueOf(ticker.getChange())
            ));
        }
        callback.onSuccess(pairs);
    }

    @Override
    public void onError(Throwable err) {
        callback.onError(err);
    }

}
