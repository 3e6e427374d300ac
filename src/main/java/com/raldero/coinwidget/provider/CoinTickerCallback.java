package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.data.CoinTicker;
import com.raldero.coinwidget.utils.JsonUtils;
import com.raldero.coinwidget.utils.ResultCallback;

/**
 * Converts the raw JSON response into a CoinTicker through JsonUtils before handing it on.
 */
final class CoinTickerCallback extends ResultCallback<b.c.c.z> {

    final c.b.s  emitter;

    CoinTickerCallback(c.b.s emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(b.c.c.z response) {
        CoinTicker ticker = (CoinTicker) JsonUtils.fromJsonElement(response, CoinTicker.class);
        emitter.onSuccess(ticker);
    }

    @Override
    public void onError(Throwable err) {
        emitter.a(err);
    }

}
