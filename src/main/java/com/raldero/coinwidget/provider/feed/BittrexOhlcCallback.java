/*
 * Handles one Bittrex candle request. The last candle of the result goes to the listener as an
 * OHLC-derived trade, using that candle's close price and volume.
 */
package com.raldero.coinwidget.provider.feed;

import com.raldero.coinwidget.data.BittrexOHLC;
import com.raldero.coinwidget.data.BittrexOHLCList;
import com.raldero.coinwidget.utils.ResultCallback;

import java.util.List;

class BittrexOhlcCallback extends ResultCallback<BittrexOHLCList> {

  final BittrexProvider provider;

  BittrexOhlcCallback(BittrexProvider provider) {
    this.provider = provider;
  }

  /**
   * Failures are dropped, and the next timer tick sends a fresh request.
   */
  @Override
  public void onError(Throwable t) {
  }

  @Override
  public void onSuccess(BittrexOHLCList result) {
    List<BittrexOHLC> list = result.getResult();
    if (list == null || list.isEmpty()) return;

    BittrexOHLC item = list.get(list.size() - 1);
    provider.listener.onTrade(item.getClose(), item.getVolume(), true);
  }
}
