/*
 * Streams Binance aggregated trades for the pair over a WebSocket. BinanceSocketListener parses
 * each frame on the OkHttp thread and calls postTrade, which hands the trade to the main looper
 * through BinanceTradeRunnable. The socket field is shared with that listener, so it can tell the
 * current socket from one that was already shut down.
 */
package com.raldero.coinwidget.provider.feed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

/**
 * Realtime data source
 */
public class BinanceProvider extends BaseProvider {

  private Handler handler;

  WebSocket socket;

  public BinanceProvider(Context context, String exchangeId, String pair, int period, PriceListener listener) {
    super(context, exchangeId, pair, period, listener);
    // Trades arrive on OkHttp's thread, and this handler moves each listener call onto the main
    // thread.
    handler = new Handler(Looper.getMainLooper());
  }

  final void postTrade(double price, double volume) {
    handler.post(new BinanceTradeRunnable(this, price, volume));
  }

  private void connect() {
    openSocket();
  }

  private void openSocket() {
    OkHttpClient client = com.raldero.coinwidget.api.LocalServer.apply(new OkHttpClient.Builder()).build();
    Request.Builder builder = new Request.Builder();
    // The stream name is the lower-cased pair plus "@aggTrade", so "BTCUSDT" becomes
    // "btcusdt@aggTrade".
    builder.url("wss://stream.binance.com:9443/ws/" + pair.toLowerCase() + "@aggTrade");
    Request request = builder.build();

    BinanceSocketListener listener = new BinanceSocketListener(this);
    // Kept at once, so stop and close shut the socket down even before its handshake ends.
    socket = client.newWebSocket(request, listener);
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
