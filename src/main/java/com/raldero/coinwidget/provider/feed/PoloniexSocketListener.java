package com.raldero.coinwidget.provider.feed;

import b.c.c.t;
import b.c.c.w;
import b.c.c.z;

import com.raldero.coinwidget.utils.JsonUtils;

import e.M;
import e.S;
import e.T;

class PoloniexSocketListener extends T {

  final PoloniexProvider provider;

  PoloniexSocketListener(PoloniexProvider provider) {
    this.provider = provider;
  }

  @Override
  public void a(S webSocket, M response) {
    provider.socket = webSocket;

    // Once connected, subscribe with the provider's pair as the channel, then report connected.
    z request = new z();
    request.a("command", "subscribe");
    request.a("channel", provider.pair);
    webSocket.a(request.toString());

    provider.listener.onConnected();
  }

  @Override
  public void a(S webSocket, String text) {
    try {
      t response = JsonUtils.fromString(text, t.class);

      double price = 0;
      double qty = 0;

      // Messages for any other ticker id are ignored. Element 2 holds the list of updates.
      int tickerId = response.get(0).h();
      if (tickerId != provider.tickerId) return;

      t dataArray = response.get(2).i();
      // Only "t" entries count. Quantities at index 4 are summed and the last price at index 3
      // wins, e.g. trades of 0.5 and 1.0 post a volume of 1.5.
      for (w dt : dataArray) {
        t itemArray = dt.i();
        String event = itemArray.get(0).m();
        if (event.equals("t")) {
          qty += itemArray.get(4).f();
          price = itemArray.get(3).f();
        }
      }

      // Batches without a trade are not posted.
      if (price > 0 && qty > 0) {
        provider.postTrade(price, qty);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
