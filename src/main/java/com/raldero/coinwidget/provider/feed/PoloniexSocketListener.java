/*
 * Handles a Poloniex socket. On open it stores the socket in the provider, sends a subscribe
 * command for the pair's channel and reports the connection. Each frame for the provider's ticker
 * id is reduced to a single trade.
 */
package com.raldero.coinwidget.provider.feed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.raldero.coinwidget.utils.JsonUtils;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

class PoloniexSocketListener extends WebSocketListener {

  final PoloniexProvider provider;

  PoloniexSocketListener(PoloniexProvider provider) {
    this.provider = provider;
  }

  @Override
  public void onOpen(WebSocket webSocket, Response response) {
    provider.socket = webSocket;

    JsonObject request = new JsonObject();
    request.addProperty("command", "subscribe");
    request.addProperty("channel", provider.pair);
    webSocket.send(request.toString());

    provider.listener.onConnected();
  }

  @Override
  public void onMessage(WebSocket webSocket, String text) {
    try {
      JsonArray response = JsonUtils.fromString(text, JsonArray.class);

      double price = 0;
      double qty = 0;

      int tickerId = response.get(0).getAsInt();
      if (tickerId != provider.tickerId) return;

      JsonArray dataArray = response.get(2).getAsJsonArray();
      // Only "t" events count. Their quantities are summed and the last price wins, so trades at
      // 0.050 for 2 and at 0.051 for 3 give a price of 0.051 and a quantity of 5.
      for (JsonElement item : dataArray) {
        JsonArray itemArray = item.getAsJsonArray();
        String event = itemArray.get(0).getAsString();
        if (event.equals("t")) {
          qty += itemArray.get(4).getAsDouble();
          price = itemArray.get(3).getAsDouble();
        }
      }

      // A frame with no "t" event leaves both values at zero, so nothing is posted.
      if (price > 0 && qty > 0) {
        provider.postTrade(price, qty);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
