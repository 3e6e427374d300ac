package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.data.ExchangePair;

import java.util.List;

/**
 * Bridges the callback-style fetchExchangePairs to the emitter.
 */
final class ExchangePairListCallback implements ExchangeProvider.Callback<List<ExchangePair>> {

    final c.b.m<List<ExchangePair>>  emitter;

    ExchangePairListCallback(c.b.m<List<ExchangePair>> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onError(Throwable err) {
        emitter.a();
    }

    @Override
    public void onSuccess(List<ExchangePair> exchangePairs) {
        // The list is passed on before the closing call on the emitter.
        emitter.a(exchangePairs);
        emitter.a();
    }

}
