package com.raldero.coinwidget.provider.feed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.raldero.coinwidget.data.PoloniexTicker;
import com.raldero.coinwidget.utils.CommonUtils;

import e.F;
import e.I;
import e.S;

import java.util.Map;

/**
 * Realtime data source
 */
public class PoloniexProvider extends BaseProvider {

  private Handler handler;
  int tickerId;
  S socket;

  public PoloniexProvider(Context context, String exchangeId, String pair, int period, PriceListener listener) {
    super(context, exchangeId, pair, period, listener);
    // Trades are posted to the main thread.
    handler = new Handler(Looper.getMainLooper());

    // The pair must be in the loaded Poloniex map. Its numeric id filters incoming socket
    // messages.
    Map<String, PoloniexTicker> map = CommonUtils.loadPoloniexPairs(context);
    PoloniexTicker ticker = map.get(pair);
    tickerId = ticker.getId();
  }

  final void postTrade(double price, double volume) {
    handler.post(new PoloniexTradeRunnable(this, price, volume));
  }

  private void connect() {
    openSocket();
  }

  private void openSocket() {
    F client = new F();
    I.a_2 builder = new I.a_2();
    // One endpoint serves all pairs. The subscribe message sent on open picks the channel.
    builder.b("wss://api2.poloniex.com/");
    I request = builder.a();

    PoloniexSocketListener listener = new PoloniexSocketListener(this);
    client.a(request, listener);
    client.g().a();
  }

  private void closeSocket() {
    if (socket != null) {
      // Code 1000 is a normal closure. Nulling the field makes a second stop do nothing.
      socket.a(1000, null);
      socket = null;
    }
  }

  @Override
  public void restart() {
    closeSocket();
    connect();
  }

  @Override
  public void close() {
    if (socket != null) {
      socket.a(1000, "end");
      socket = null;
    }
    // After close, posted trades see a null listener and are dropped.
    contextRef.clear();
    listener = null;
  }

  @Override
  public void start() {
    connect();
  }

  @Override
  public void stop() {
    closeSocket();
  }
}
