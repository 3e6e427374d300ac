/*
 * Handles one CryptoWatch OHLC request and reports the newest candle's close price and volume as
 * an OHLC-derived trade. Before the result is handed on, extractBody stamps it with the provider's
 * period as a string.
 */
package com.raldero.coinwidget.provider.feed;

import com.raldero.coinwidget.data.CryptoWatchOHLC;
import com.raldero.coinwidget.data.CryptoWatchOHLCList;
import com.raldero.coinwidget.utils.ResultCallback;

import retrofit2.Response;

import java.util.List;

class CryptoWatchOhlcCallback extends ResultCallback<CryptoWatchOHLCList> {

  final CryptoWatchProvider provider;

  CryptoWatchOhlcCallback(CryptoWatchProvider provider) {
    this.provider = provider;
  }

  @Override
  protected CryptoWatchOHLCList extractBody(Response<CryptoWatchOHLCList> response) {
    CryptoWatchOHLCList result = response.body();
    // The period is read when the call completes, not when it was made. A period of 300, for
    // example, is stored as "300".
    result.setPeriod("" + provider.period);
    return super.extractBody(response);
  }

  @Override
  public void onError(Throwable t) {
  }

  @Override
  public void onSuccess(CryptoWatchOHLCList result) {
    List<CryptoWatchOHLC> list = result.getOHLCList();
    if (list == null || list.isEmpty()) return;

    CryptoWatchOHLC item = list.get(list.size() - 1);
    provider.listener.onTrade(item.getClose(), item.getVolume(), true);
  }
}
