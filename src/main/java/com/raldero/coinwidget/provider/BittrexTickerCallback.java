/*
 * Forwards the first market summary of a single-market response to the provider callback, and
 * forwards errors unchanged.
 */
package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.data.BittrexMarketList;
import com.raldero.coinwidget.utils.ResultCallback;

class BittrexTickerCallback extends ResultCallback<BittrexMarketList> {

    final BittrexProvider provider;
    final ExchangeProvider.Callback callback;

    BittrexTickerCallback(BittrexProvider provider, ExchangeProvider.Callback callback) {
        this.provider = provider;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BittrexMarketList res) {
        // An empty result list makes get(0) throw IndexOutOfBoundsException, so neither callback
        // method is reached.
        callback.onSuccess(res.getResult().get(0));
    }

    @Override
    public void onError(Throwable err) {
        callback.onError(err);
    }

}
