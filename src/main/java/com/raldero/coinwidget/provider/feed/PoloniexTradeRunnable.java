/*
 * Delivers one trade on the main thread as a live trade, with isFromOhlc set to false. The
 * listener is read only when the runnable runs, so a trade posted before close is dropped.
 */
package com.raldero.coinwidget.provider.feed;

class PoloniexTradeRunnable implements Runnable {

  final PoloniexProvider provider;
  final double price;
  final double volume;

  PoloniexTradeRunnable(PoloniexProvider provider, double price, double volume) {
    this.provider = provider;
    this.price = price;
    this.volume = volume;
  }

  @Override
  public void run() {
    if (provider.listener != null) {
      provider.listener.onTrade(price, volume, false);
    }
  }
}
