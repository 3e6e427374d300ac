package com.raldero.coinwidget.provider.feed;

import b.c.c.z;

import com.raldero.coinwidget.utils.JsonUtils;

import e.M;
import e.S;
import e.T;

class BinanceSocketListener extends T {

  final BinanceProvider provider;

  BinanceSocketListener(BinanceProvider provider) {
    this.provider = provider;
  }

  @Override
  public void a(S webSocket, M response) {
    // Stores the socket so that stop and close on the provider can shut it down.
    provider.socket = webSocket;
    provider.listener.onConnected();
  }

  @Override
  public void a(S webSocket, String text) {
    // The price comes from "p" and the quantity from "q". A message that fails to parse is printed
    // and dropped.
    try {
      z response = JsonUtils.fromString(text, z.class);
      double price = response.a("p").f();
      double qty = response.a("q").f();
      provider.postTrade(price, qty);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
