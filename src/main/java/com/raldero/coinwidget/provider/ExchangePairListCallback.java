/*
 * Bridges an ExchangeProvider callback to an Observable emitter: the pair list is emitted once and
 * the stream then completes.
 */
package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.data.ExchangePair;

import java.util.List;

final class ExchangePairListCallback implements ExchangeProvider.Callback<List<ExchangePair>> {

    final io.reactivex.ObservableEmitter<List<ExchangePair>>  emitter;

    ExchangePairListCallback(io.reactivex.ObservableEmitter<List<ExchangePair>> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onError(Throwable err) {
        // The error itself is not passed to the emitter; the stream just completes, so subscribers
        // see completion with no list.
        emitter.onComplete();
    }

    @Override
    public void onSuccess(List<ExchangePair> exchangePairs) {
        emitter.onNext(exchangePairs);
        emitter.onComplete();
    }

}
