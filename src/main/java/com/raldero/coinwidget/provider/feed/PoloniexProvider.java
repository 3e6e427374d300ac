/*
 * Streams Poloniex trades for one pair over a WebSocket. The constructor resolves the pair to its
 * numeric ticker id. PoloniexSocketListener compares that id with the first element of each frame
 * and ignores frames for other channels. Matching trades go through postTrade and reach the
 * listener on the main thread via PoloniexTradeRunnable. The listener fills the socket field once
 * the connection opens, and stop, restart and close shut down whatever socket the field holds at
 * that moment.
 */
package com.raldero.coinwidget.provider.feed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.raldero.coinwidget.data.PoloniexTicker;
import com.raldero.coinwidget.utils.CommonUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import java.util.Map;

/**
 * Realtime data source
 */
public class PoloniexProvider extends BaseProvider {

  private Handler handler;
  int tickerId;
  WebSocket socket;

  public PoloniexProvider(Context context, String exchangeId, String pair, int period, PriceListener listener) {
    super(context, exchangeId, pair, period, listener);
    handler = new Handler(Looper.getMainLooper());

    // The id has to be known before the first frame arrives, because frames carrying any other id
    // are discarded.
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
    OkHttpClient client = com.raldero.coinwidget.api.LocalServer.apply(new OkHttpClient.Builder()).build();
    Request.Builder builder = new Request.Builder();
    builder.url("wss://api2.poloniex.com/");
    Request request = builder.build();

    PoloniexSocketListener listener = new PoloniexSocketListener(this);
    client.newWebSocket(request, listener);
    client.dispatcher().executorService();
  }

  private void closeSocket() {
    if (socket != null) {
      socket.close(1000, null);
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
      socket.close(1000, "end");
      socket = null;
    }
    contextRef.clear();
    // Trade runnables that are still queued on the handler check this field, so clearing it makes
    // them skip their report.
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
