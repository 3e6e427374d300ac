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
    // Stores the socket so that stop and close on the provider can shut it down.
    provider.socket = webSocket;
    provider.listener.onConnected();
  }

  @Override
  public void onMessage(WebSocket webSocket, String text) {
    // The price comes from "p" and the quantity from "q". A message that fails to parse is printed
    // and dropped.
    try {
      JsonObject response = JsonUtils.fromString(text, JsonObject.class);
      double price = response.get("p").getAsDouble();
      double qty = response.get("q").getAsDouble();
      provider.postTrade(price, qty);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
