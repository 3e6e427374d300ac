/*
 * Completes an RxJava Single with a ticker parsed from the backend's JSON response, or fails it
 * with the request's error.
 */
package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.data.CoinTicker;
import com.raldero.coinwidget.utils.JsonUtils;
import com.raldero.coinwidget.utils.ResultCallback;

final class CoinTickerCallback extends ResultCallback<com.google.gson.JsonObject> {

    final io.reactivex.SingleEmitter  emitter;

    CoinTickerCallback(io.reactivex.SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(com.google.gson.JsonObject response) {
        // JsonUtils maps the raw JSON object onto CoinTicker before emission, so the Single's
        // value is a CoinTicker.
        CoinTicker ticker = JsonUtils.fromJsonElement(response, CoinTicker.class);
        emitter.onSuccess(ticker);
    }

    @Override
    public void onError(Throwable err) {
        emitter.onError(err);
    }

}
