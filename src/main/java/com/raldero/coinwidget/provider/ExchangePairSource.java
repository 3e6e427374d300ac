package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.api.ApiClient;
import com.raldero.coinwidget.data.ExchangePair;

import java.util.List;

/**
 * Each subscription starts a new getAllTickers request.
 */
final class ExchangePairSource implements c.b.n<List<ExchangePair>> {

    @Override
    public void a(c.b.m<List<ExchangePair>> emitter) throws Exception {
        ApiClient.getRalderoApi().getAllTickers().a(new ExchangePairFetchCallback(this, emitter));
    }
}
