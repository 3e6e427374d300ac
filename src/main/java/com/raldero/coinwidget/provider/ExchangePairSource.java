/*
 * Supplies exchange pairs from the backend's ticker summary to an RxJava Observable.
 */
package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.api.ApiClient;
import com.raldero.coinwidget.data.ExchangePair;

import java.util.List;

/**
 * Each subscription starts a new getTickerSummary request.
 */
final class ExchangePairSource implements io.reactivex.ObservableOnSubscribe<List<ExchangePair>> {

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<List<ExchangePair>> emitter) throws Exception {
        // ExchangePairFetchCallback parses the response, emits the list and then completes the
        // emitter.
        ApiClient.getBackendApi().getTickerSummary().enqueue(new ExchangePairFetchCallback(this, emitter));
    }
}
