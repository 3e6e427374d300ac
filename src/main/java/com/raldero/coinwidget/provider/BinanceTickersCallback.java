/*
 * Turns a downloaded ticker list into exchange pairs tagged "binance", each keyed by the ticker's
 * symbol with its price and change. The whole list is handed to the provider callback in one call,
 * and errors are forwarded untouched.
 */
package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.data.BinanceTicker;
import com.raldero.coinwidget.data.ExchangePair;
import com.raldero.coinwidget.utils.ResultCallback;

import java.util.ArrayList;
import java.util.List;

class BinanceTickersCallback extends ResultCallback<List<BinanceTicker>> {

    final BinanceProvider source;
    final ExchangeProvider.Callback callback;

    BinanceTickersCallback(BinanceProvider source, ExchangeProvider.Callback callback) {
        this.source = source;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable err) {
        callback.onError(err);
    }

    @Override
    public void onSuccess(List<BinanceTicker> res) {
        List<ExchangePair>  pairs = new ArrayList<>();
        for (BinanceTicker ticker : res) {
            // Entries whose symbol equals this literal, ignoring case, are left out of the
            // delivered list.
            if (ticker.getSymbol().equalsIgnoreCase("123456")) {
                continue;
            }
            // Pairs keep the response order and the symbol exactly as received.
            pairs.add(new ExchangePair(
                    "binance", ticker.getSymbol(),
                    Double.valueOf(ticker.getPrice()),
                    Float.valueOf(ticker.getChange())
            ));
        }
        callback.onSuccess(pairs);
    }

}
