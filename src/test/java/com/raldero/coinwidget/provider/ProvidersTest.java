/*
 * Checks each exchange's provider against a local MarketServer built in setUp from MARKETS. await
 * turns a provider callback into a return value by idling the main looper until onSuccess or
 * onError sets a result. checkProvider runs pairs, ticker and 24 h of hourly candles through it
 * and returns the candles. The binance tests add a cached Realm row and a live trade feed.
 * CryptoWatchAllowance's repeat lock is reset before every await and after each test.
 */
package com.raldero.coinwidget.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.raldero.coinwidget.data.CryptoWatchAllowance;
import com.raldero.coinwidget.data.ExchangePair;
import com.raldero.coinwidget.data.common.GenericOHLC;
import com.raldero.coinwidget.data.common.Ticker;
import com.raldero.coinwidget.db.RealmHelper;
import com.raldero.coinwidget.db.RealmOHLC;
import com.raldero.coinwidget.provider.feed.PriceListener;
import com.raldero.coinwidget.provider.feed.Provider;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import server.MarketServer;

/** Each exchange's provider against the local server: pairs, ticker and hourly candles. */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
  // Every market trades at 100, 110 and finally 120: 24 h change 0.2, last price 120.
  private static final String[][] MARKETS = {{"poloniex", "USDT_BTC"}, {"bitfinex", "btcusd"}, {"bittrex", "USDT-BTC"},
      {"binance", "BTCUSDT"}, {"kraken", "btceur"}};
  /**
   * The feed test replaces this server, so tearDown shuts down whichever server is current.
   */
  private MarketServer server;

  @Before
  public void setUp() throws Exception {
    StringBuilder b = new StringBuilder("{\"markets\": [");
    for (String[] m : MARKETS) {
      // The reference check puts a comma before every market but the first. The trade offsets
      // -7000, -5000 and -60 are read as seconds before now, as the cached-row arithmetic in the
      // binance test assumes.
      b.append(m == MARKETS[0] ? "" : ",").append("{\"exchange\": \"" + m[0] + "\", \"pair\": \"" + m[1] + "\", \"id\": 121,"
          + " \"trades\": [[-7000, 100, 1], [-5000, 110, 2], [-60, 120, 1]]}");
    }
    server = new MarketServer(new ByteArrayInputStream(b.append("]}").toString().getBytes("UTF-8")));
    System.setProperty("coinwidget.server", server.start());
    // Clears the hourly candle cache of each market, so rows from earlier runs never reach the
    // candle asserts.
    for (String[] m : MARKETS) RealmHelper.clear(m[0], m[1], 3600);
  }

  @After
  public void tearDown() throws Exception {
    CryptoWatchAllowance.resetRepeatTimeLock();
    System.clearProperty("coinwidget.server");
    server.shutdown();
  }

  private static <T> T await(Consumer<ExchangeProvider.Callback<T>> request) throws InterruptedException {
    // A callback may arrive off the test thread, and the reference holds either the value or the
    // error.
    AtomicReference<Object> result = new AtomicReference<>();
    CryptoWatchAllowance.resetRepeatTimeLock();
    request.accept(new ExchangeProvider.Callback<T>() {
      @Override
      public void onError(Throwable e) {
        result.set(e);
      }

      @Override
      public void onSuccess(T value) {
        result.set(value);
      }
    });
    // At most 200 rounds of idling and a 20 ms sleep; if nothing arrives, null is returned.
    for (int i = 0; i < 200 && result.get() == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    // An onError result fails the test, with the provider's exception as the cause.
    if (result.get() instanceof Throwable) throw new AssertionError((Throwable) result.get());
    return (T) result.get();
  }

  private List<GenericOHLC> checkProvider(String exchange, String pair) throws InterruptedException {
    ExchangeProvider provider = ProviderRegistry.getInstance().findProvider(exchange);
    List<ExchangePair> pairs = await(provider::fetchExchangePairs);
    ExchangePair found = null;
    for (ExchangePair p : pairs) if (p.getPair().equals(pair)) found = p;
    assertEquals(120, found.getPrice(), 1e-9);
    // The change is (120 - 100) / 100 = 0.2, from the first trade's price to the last.
    assertEquals(0.2f, found.getChanges(), 1e-6f);
    Ticker ticker = await(c -> provider.fetchTicker(exchange, pair, c));
    assertEquals(120, Double.parseDouble(ticker.getPrice()), 1e-9);
    // Asks for hourly candles starting 24 hours back.
    List<GenericOHLC> candles = await(c -> provider.fetchOHLC(exchange, pair, System.currentTimeMillis() / 1000 - 86400, 3600, c));
    GenericOHLC last = candles.get(candles.size() - 1);
    assertEquals(0, last.getDate() % 3600);
    // The last candle starts on an hour boundary less than 3660 s ago, so it covers the current
    // hour.
    assertTrue(System.currentTimeMillis() / 1000 - last.getDate() < 3660);
    assertEquals(120, last.getClose(), 1e-9);
    // Consecutive candles are exactly one hour apart, so any gap must be filled.
    for (int i = 1; i < candles.size(); i++) assertEquals(3600, candles.get(i).getDate() - candles.get(i - 1).getDate());
    return candles;
  }

  @Test
  public void poloniex() throws Exception {
    checkProvider("poloniex", "USDT_BTC");
  }

  @Test
  public void cryptoWatchListsOnlyItsOwnExchanges() throws Exception {
    checkProvider("bitfinex", "btcusd");
    List<ExchangePair> pairs = await(ProviderRegistry.getInstance().findProvider("kraken")::fetchExchangePairs);
    // The kraken provider's list may hold only bitfinex and kraken pairs; the exchange name is the
    // failure message.
    for (ExchangePair p : pairs) assertTrue(p.getExchange(), p.getExchange().matches("bitfinex|kraken"));
  }

  @Test
  public void bittrex() throws Exception {
    checkProvider("bittrex", "USDT-BTC");
  }

  @Test
  public void binanceCandlesAreCachedPerExchangePairAndInterval() throws Exception {
    // A row cached from an earlier session, older than the server's data, is read back and the gap
    // after it is filled with flat candles.
    long old = (System.currentTimeMillis() / 1000 - 7000) / 3600 * 3600 - 3 * 3600;
    RealmOHLC row = new RealmOHLC();
    row.setDate(old);
    row.setOpen(50);
    row.setHigh(50);
    row.setLow(50);
    row.setClose(50);
    row.setVolume(5);
    // The cache is keyed by exchange, pair and interval; this is the hourly cache for binance
    // BTCUSDT.
    Realm realm = RealmHelper.getRealm("binance", "BTCUSDT", 3600);
    realm.executeTransaction(r -> r.insertOrUpdate(Collections.singletonList(row)));
    List<GenericOHLC> candles = checkProvider("binance", "BTCUSDT");
    assertEquals(old, candles.get(0).getDate());
    assertEquals(5, candles.get(0).getVolume(), 1e-9);
    assertEquals(50, candles.get(2).getClose(), 1e-9);
    assertEquals(0, candles.get(2).getVolume(), 1e-9);
    assertEquals(100, candles.get(3).getOpen(), 1e-9);
    // After the fetch, the cache holds two rows fewer than the returned candles.
    assertEquals(candles.size() - 2, realm.where(RealmOHLC.class).findAll().size());
    // The 300 second cache for the same pair stays empty, so the fetch is cached only under its
    // own interval.
    assertTrue(RealmHelper.getRealm("binance", "BTCUSDT", 300).where(RealmOHLC.class).findAll().isEmpty());
  }

  @Test
  public void binanceFeedStoppedBeforeItOpensStaysShutUntilStarted() throws Exception {
    server.shutdown();
    server = new MarketServer(new ByteArrayInputStream(("{'markets': [{'exchange': 'binance', 'pair': 'BTCUSDT', 'trades':"
        + " [[-60, 120, 1], [1, 121, 1], [4, 122, 1]]}]}").getBytes("UTF-8")));
    System.setProperty("coinwidget.server", server.start());
    List<Double> trades = new ArrayList<>();
    // The listener records every trade price it is given.
    Provider feed = ProviderRegistry.getInstance().findProvider("binance").createView(RuntimeEnvironment.getApplication(),
        "binance", "BTCUSDT", 300, new PriceListener() {
          public void onConnected() {
          }

          public void onTrade(double price, double volume, boolean isFromOhlc) {
            trades.add(price);
          }
        });
    feed.start();
    feed.stop();
    // About 2.5 s of idling after start and stop; not one trade may arrive.
    for (int i = 0; i < 100; i++, Thread.sleep(25)) shadowOf(Looper.getMainLooper()).idle();
    assertTrue(trades.isEmpty());
    feed.start();
    // Waits up to 400 rounds of 25 ms for a first trade, and closes the feed once one has arrived.
    for (int i = 0; i < 400 && trades.isEmpty(); i++, Thread.sleep(25)) shadowOf(Looper.getMainLooper()).idle();
    feed.close();
    // Exactly one trade is expected, at 122.
    assertEquals(Collections.singletonList(122.0), trades);
  }
}
