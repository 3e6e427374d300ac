package com.raldero.coinwidget.provider.feed;

/**
 * Receives connection and price events from a feed provider.
 */
public interface PriceListener {

  void onConnected();

  /**
   * Report latest trades.
   * @param isFromOhlc When a OHLC(Open/High/Low/Close data) is fetched, the latest item will be returned as a trade.
   */
  void onTrade(double price, double volume, boolean isFromOhlc);
}
