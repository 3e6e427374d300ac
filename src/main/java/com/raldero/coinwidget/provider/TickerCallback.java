/*
 * Completes an RxJava Single with the ticker that an ExchangeProvider returns, or fails it with
 * the provider's error. ProviderHelper.observeRegisteredTicker supplies it to the provider.
 */
package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.data.common.Ticker;

final class TickerCallback implements ExchangeProvider.Callback<Ticker> {

    final io.reactivex.SingleEmitter  emitter;

    TickerCallback(io.reactivex.SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSuccess(Ticker ticker) {
        emitter.onSuccess(ticker);
    }

    @Override
    public void onError(Throwable err) {
        emitter.onError(err);
    }
}
