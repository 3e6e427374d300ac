/*
 * Handles the events of one Binance socket. It reports the connection to the provider's listener
 * and turns each trade frame into a price and a quantity for postTrade.
 */
package com.raldero.coinwidget.provider.feed;

import com.google.gson.JsonObject;

import com.raldero.coinwidget.utils.JsonUtils;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

class BinanceSocketListener extends WebSocketListener {

  final BinanceProvider provider;

  BinanceSocketListener(BinanceProvider provider) {
    this.provider = provider;
  }

  @Override
  public void onOpen(WebSocket webSocket, Response response) {
    // A socket that stop or close already shut down (the provider no longer holds it) is not
    // reported.
    if (provider.socket != webSocket) return;
    provider.listener.onConnected();
  }

  @Override
  public void onMessage(WebSocket webSocket, String text) {
    try {
      JsonObject response = JsonUtils.fromString(text, JsonObject.class);
      // A frame without "p" or "q" makes get return null. The exception that follows is caught
      // below, so such a frame is skipped.
      double price = response.get("p").getAsDouble();
      double qty = response.get("q").getAsDouble();
      provider.postTrade(price, qty);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
