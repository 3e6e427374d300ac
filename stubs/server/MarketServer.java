// Stands in for the exchange, rate, blockchain and backend servers: answers computed from a market-data file.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Serves the endpoints the app calls, chosen by the X-Original-Host header and the path. The file
 * holds "rates" (per USD), "bitcoin" network figures and "markets" ({exchange, pair, id, trades:
 * [[time, price, amount]]}); a time under 1e9 in magnitude counts in seconds from the start (negative
 * = ago). Tickers and candles are aggregated from the trades up to now, later trades are pushed on the
 * websockets when their time comes.
 */
public class MarketServer {
  /**
   * Answers are computed at request time from the loaded trades and the clock, so tickers and
   * candles move as scheduled trades fall due; a market whose first trade is still ahead answers
   * 404.
   */
  private static final Gson GSON = new Gson();
  private final MockWebServer server = new MockWebServer();
  private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
    Thread thread = new Thread(r, "MarketServer feed");
    thread.setDaemon(true);
    return thread;
  });
  private final long start = System.currentTimeMillis();
  private final Data data;
  private final Map<String, Market> markets = new LinkedHashMap<>();
  private final Map<String, Map<String, Object>> alerts = new LinkedHashMap<>();
  private final Map<String, String> tokens = new HashMap<>();
  private long alertCount, hour, calls;

  static class Data {
    Map<String, BigDecimal> rates;
    Map<String, BigDecimal> bitcoin;
    List<Market> markets;
  }

  static class Market {
    String exchange;
    String pair;
    int id;
    double[][] trades;
  }

  public MarketServer(File file) throws IOException {
    this(new FileInputStream(file));
  }

  public MarketServer(InputStream in) throws IOException {
    try (Reader reader = new InputStreamReader(in, "UTF-8")) {
      data = GSON.fromJson(reader, Data.class);
    }
    for (Market m : data.markets) {
      for (double[] t : m.trades) {
        // Relative times are made absolute once, against start, so -3600 becomes one hour before
        // the server was built.
        if (Math.abs(t[0]) < 1e9) t[0] += start / 1000.0;
      }
      Arrays.sort(m.trades, (a, b) -> Double.compare(a[0], b[0]));
      markets.put(key(m.exchange, m.pair), m);
    }
    server.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        return MarketServer.this.dispatch(request);
      }
    });
  }

  /** Starts on a free port and returns the base URL, e.g. http://localhost:40123. */
  public String start() throws IOException {
    return start(0);
  }

  public String start(int port) throws IOException {
    server.start(port);
    String url = server.url("/").toString();
    return url.substring(0, url.length() - 1);
  }

  public void shutdown() throws IOException {
    timer.shutdownNow();
    server.shutdown();
  }

  /** Arguments: port (default 8089) and market file (default stubs/server/market.json). */
  public static void main(String[] args) throws IOException {
    MarketServer server = new MarketServer(new File(args.length > 1 ? args[1] : "stubs/server/market.json"));
    System.out.println(server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8089));
  }

  private MockResponse dispatch(RecordedRequest request) {
    HttpUrl url = request.getRequestUrl();
    List<String> seg = url.pathSegments();
    String path = url.encodedPath().toLowerCase(Locale.US);
    Object body = null;
    try {
      switch (String.valueOf(request.getHeader("X-Original-Host"))) {
        case "api.binance.com": body = binance(path, url); break;
        case "stream.binance.com": body = socket(market("binance", seg.get(1).split("@")[0])); break;
        case "api2.poloniex.com": body = socket(null); break;
        case "bittrex.com": body = bittrex(path, url); break;
        case "api.cryptowat.ch": body = cryptoWatch(seg, url); break;
        case "poloniex.com": body = path.equals("/public") ? poloniex(url) : null; break;
        case "rates-host.example":
          if (path.equals("/currency.json")) body = map("date", date(now(), "yyyy-MM-dd"), "base", "USD", "rates", data.rates);
          break;
        case "api.blockchain.info": body = path.equals("/stats") ? bitcoin() : null; break;
        case "api.app-backend.example": body = backend(request, seg); break;
        default:
      }
    } catch (NoSuchElementException e) {
      return json(404, map("error", e.getMessage()));
    } catch (Exception e) {
      return json(400, map("error", String.valueOf(e)));
    }
    if (body instanceof MockResponse) return (MockResponse) body;
    return body == null ? json(404, map("error", "no such endpoint")) : json(200, body);
  }

  private Object binance(String path, HttpUrl url) {
    String symbol = url.queryParameter("symbol");
    if (path.equals("/api/v3/ticker/24hr")) {
      if (symbol != null) return binanceTicker(market("binance", symbol));
      List<Object> all = new ArrayList<>();
      for (Market m : trading("binance")) all.add(binanceTicker(m));
      return all;
    }
    if (!path.equals("/api/v3/klines")) return null;
    String interval = url.queryParameter("interval");
    long p = Long.parseLong(interval.substring(0, interval.length() - 1))
        * new long[] {60, 3600, 86400, 604800}["mhdw".indexOf(interval.charAt(interval.length() - 1))];
    String limit = url.queryParameter("limit");
    // The window ends with the candle holding now: p=60, now=1000 and limit=3 give
    // floor(1000/60)=16 and from=(16-3+1)*60=840, so candles open at 840, 900 and 960.
    long from = ((long) Math.floor(now() / p) - (limit == null ? 500 : Integer.parseInt(limit)) + 1) * p;
    List<Object> rows = new ArrayList<>();
    for (double[] c : candles(market("binance", symbol), p, from)) {
      // Rows carry 9 fields where Binance's klines carry 12: the two taker-buy volumes and the
      // trailing ignored field are absent.
      rows.add(Arrays.asList((long) c[0] * 1000, s(c[1]), s(c[2]), s(c[3]), s(c[4]), s(c[5]),
          (long) (c[0] + p) * 1000 - 1, s(c[6]), (long) c[7]));
    }
    return rows;
  }

  private Object binanceTicker(Market m) {
    double[] s = stats(m);
    return map("symbol", m.pair, "priceChange", s(s[0] - s[1]), "priceChangePercent", s(change(s) * 100),
        "lastPrice", s(s[0]), "openPrice", s(s[1]), "highPrice", s(s[2]), "lowPrice", s(s[3]),
        "volume", s(s[4]), "quoteVolume", s(s[5]), "openTime", (long) (now() - 86400) * 1000,
        "closeTime", (long) (now() * 1000), "count", (long) s[6]);
  }

  private Object bittrex(String path, HttpUrl url) {
    List<Object> result = new ArrayList<>();
    if (path.equals("/api/v1.1/public/getmarketsummaries")) {
      for (Market m : trading("bittrex")) result.add(bittrexTicker(m));
    } else if (path.equals("/api/v1.1/public/getmarketsummary")) {
      result.add(bittrexTicker(market("bittrex", url.queryParameter("market"))));
    } else if (path.equals("/api/v2.0/pub/market/getticks")) {
      long p = new long[] {60, 300, 1800, 3600, 86400}[Arrays.asList("onemin", "fivemin", "thirtymin", "hour", "day")
          .indexOf(url.queryParameter("tickInterval").toLowerCase(Locale.US))];
      for (double[] c : candles(market("bittrex", url.queryParameter("marketName")), p, 0)) {
        result.add(map("O", n(c[1]), "H", n(c[2]), "L", n(c[3]), "C", n(c[4]), "V", n(c[5]),
            "T", date(c[0], "yyyy-MM-dd'T'HH:mm:ss"), "BV", n(c[6])));
      }
    } else {
      return null;
    }
    return map("success", true, "message", "", "result", result);
  }

  private Object bittrexTicker(Market m) {
    double[] s = stats(m);
    // With no order book, Bid and Ask both repeat the last price and the order counts are 0.
    return map("MarketName", m.pair, "High", n(s[2]), "Low", n(s[3]), "Volume", n(s[4]), "Last", n(s[0]),
        "BaseVolume", n(s[5]), "TimeStamp", date(now(), "yyyy-MM-dd'T'HH:mm:ss.SSS"), "Bid", n(s[0]),
        "Ask", n(s[0]), "OpenBuyOrders", 0, "OpenSellOrders", 0, "PrevDay", n(s[1]),
        "Created", date(m.trades[0][0], "yyyy-MM-dd'T'HH:mm:ss.SSS"));
  }

  private Object cryptoWatch(List<String> seg, HttpUrl url) {
    Object result;
    if (seg.size() == 2 && seg.get(1).equals("summaries")) {
      Map<String, Object> all = new LinkedHashMap<>();
      for (Market m : trading(null)) all.put(key(m.exchange, m.pair), cryptoWatchSummary(m));
      result = all;
    } else if (seg.size() == 4 && seg.get(3).equals("summary")) {
      result = cryptoWatchSummary(market(seg.get(1), seg.get(2)));
    } else if (seg.size() == 4 && seg.get(3).equals("ohlc")) {
      Market m = market(seg.get(1), seg.get(2));
      String after = url.queryParameter("after");
      Map<String, Object> periods = new LinkedHashMap<>();
      for (String period : String.valueOf(url.queryParameter("periods")).split(",")) {
        long p = Long.parseLong(period);
        List<Object> rows = new ArrayList<>();
        // Candles are stamped with their close time, and those closing at or after "after" are listed.
        for (double[] c : candles(m, p, (after == null ? 0 : Long.parseLong(after)) - p)) {
          rows.add(Arrays.asList((long) c[0] + p, n(c[1]), n(c[2]), n(c[3]), n(c[4]), n(c[5]), n(c[6])));
        }
        periods.put(period, rows);
      }
      result = periods;
    } else {
      return null;
    }
    // Calls are counted per clock hour, remaining dropping 0.002 a call from 8: the third call in
    // an hour reports 7.994.
    synchronized (this) {
      long h = System.currentTimeMillis() / 3600000;
      calls = h == hour ? calls + 1 : 1;
      hour = h;
    }
    return map("result", result, "allowance", map("cost", 0.002, "remaining", n(Math.max(0, 8 - 0.002 * calls))));
  }

  private Object cryptoWatchSummary(Market m) {
    double[] s = stats(m);
    return map("price", map("last", n(s[0]), "high", n(s[2]), "low", n(s[3]),
        "change", map("percentage", n(change(s)), "absolute", n(s[0] - s[1]))), "volume", n(s[4]), "volumeQuote", n(s[5]));
  }

  private Object poloniex(HttpUrl url) {
    String command = url.queryParameter("command");
    if ("returnTicker".equals(command)) {
      Map<String, Object> all = new LinkedHashMap<>();
      for (Market m : trading("poloniex")) {
        double[] s = stats(m);
        // lowestAsk and highestBid repeat the last price, as there is no order book.
        all.put(m.pair, map("id", m.id, "last", s(s[0]), "lowestAsk", s(s[0]), "highestBid", s(s[0]),
            "percentChange", s(change(s)), "baseVolume", s(s[5]), "quoteVolume", s(s[4]), "isFrozen", "0",
            "high24hr", s(s[2]), "low24hr", s(s[3])));
      }
      return all;
    }
    if (!"returnChartData".equals(command)) return null;
    long p = Long.parseLong(url.queryParameter("period")), end = Long.parseLong(url.queryParameter("end"));
    List<Object> rows = new ArrayList<>();
    for (double[] c : candles(market("poloniex", url.queryParameter("currencyPair")), p,
        Long.parseLong(url.queryParameter("start")))) {
      if (c[0] > end) break;
      rows.add(map("date", (long) c[0], "high", n(c[2]), "low", n(c[3]), "open", n(c[1]), "close", n(c[4]),
          "volume", n(c[6]), "quoteVolume", n(c[5]), "weightedAverage", n(c[5] > 0 ? c[6] / c[5] : c[4])));
    }
    return rows;
  }

  private Object bitcoin() {
    Map<String, Object> stats = new LinkedHashMap<>(data.bitcoin);
    // Blocks grow at one per minutes_between_blocks since start: at 10, an hour adds 6;
    // nextretarget is the next multiple of 2016 above that count.
    long blocks = data.bitcoin.get("n_blocks_total").longValue()
        + (long) ((now() - start / 1000.0) / 60 / data.bitcoin.get("minutes_between_blocks").doubleValue());
    stats.put("n_blocks_total", blocks);
    stats.put("nextretarget", (blocks / 2016 + 1) * 2016);
    stats.put("timestamp", System.currentTimeMillis());
    return stats;
  }

  private Object backend(RecordedRequest request, List<String> seg) throws IOException {
    if (seg.size() == 4 && seg.get(2).equals("ticker") && seg.get(3).matches("summary|changes")) {
      Map<String, Map<String, Object>> all = new LinkedHashMap<>();
      for (Market m : trading(null)) {
        double[] s = stats(m);
        all.computeIfAbsent(m.exchange, k -> new LinkedHashMap<>())
            .put(m.pair, Arrays.asList(s(s[0]), s(s[4]), s(s[5]), s(change(s))));
      }
      return map("time", (long) now(), "data", all);
    }
    if (seg.size() == 5 && seg.get(2).equals("ticker")) {
      double[] s = stats(market(seg.get(3), seg.get(4)));
      return map("price", s(s[0]), "high", s(s[2]), "low", s(s[3]), "change", s(change(s)));
    }
    if (seg.size() < 4 || !seg.get(2).equals("alert")) return null;
    Map<String, String> form = new HashMap<>();
    for (String field : request.getBody().readUtf8().split("&")) {
      int i = field.indexOf('=');
      if (i > 0) form.put(URLDecoder.decode(field.substring(0, i), "UTF-8"), URLDecoder.decode(field.substring(i + 1), "UTF-8"));
    }
    String op = seg.get(3), id = seg.size() == 5 ? seg.get(4) : null, method = request.getMethod();
    synchronized (alerts) {
      if (seg.size() == 4 && op.equals("regist") && method.equals("POST")) {
        id = String.format(Locale.US, "%08x%016x", (long) now(), ++alertCount);
        Map<String, Object> alert = map("_id", id, "uuid", form.get("uuid"), "app", form.get("app"));
        alerts.put(id, edit(alert, form));
        tokens.put(form.get("uuid"), form.get("token"));
        return map("status", 200, "_id", id);
      }
      // Here the third segment is a uuid: its alerts come back with the token last stored for it.
      if (seg.size() == 4 && method.equals("GET")) {
        List<Object> results = new ArrayList<>();
        for (Map<String, Object> alert : alerts.values()) {
          if (op.equals(alert.get("uuid"))) {
            Map<String, Object> copy = new LinkedHashMap<>(alert);
            copy.put("token", tokens.get(op));
            results.add(copy);
          }
        }
        return map("status", 200, "results", results);
      }
      if (id == null) return null;
      if (op.equals("token") && method.equals("POST")) {
        tokens.put(id, form.get("token"));
        return map("status", 200);
      }
      if (!alerts.containsKey(id)) throw new NoSuchElementException("no alert " + id);
      if (op.equals("update") && method.equals("POST")) edit(alerts.get(id), form);
      else if (op.equals("delete") && method.equals("DELETE")) alerts.remove(id);
      else return null;
      return map("status", 200);
    }
  }

  private static Map<String, Object> edit(Map<String, Object> alert, Map<String, String> form) {
    alert.put("exchange", form.get("exchange"));
    alert.put("pair", form.get("pair"));
    alert.put("condition", map("base", form.get("base"), "up", form.get("up"), "dn", form.get("dn")));
    alert.put("config", form.get("config") == null ? null : new JsonParser().parse(form.get("config")));
    return alert;
  }

  /** Upgrades to a websocket that pushes the market's later trades; Poloniex picks it by "subscribe". */
  private MockResponse socket(Market market) {
    List<Future<?>> jobs = new ArrayList<>();
    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
      @Override
      public void onOpen(WebSocket socket, Response response) {
        if (market != null) push(socket, market, jobs);
      }

      @Override
      public void onMessage(WebSocket socket, String text) {
        JsonObject message = new JsonParser().parse(text).getAsJsonObject();
        if (!message.has("channel") || !"subscribe".equals(message.get("command").getAsString())) return;
        String channel = message.get("channel").getAsString();
        for (Market m : markets.values()) {
          if (m.exchange.equalsIgnoreCase("poloniex") && (m.pair.equalsIgnoreCase(channel) || channel.equals("" + m.id))) {
            push(socket, m, jobs);
          }
        }
      }

      @Override
      public void onClosing(WebSocket socket, int code, String reason) {
        socket.close(1000, null);
        onFailure(socket, null, null);
      }

      @Override
      public void onFailure(WebSocket socket, Throwable t, Response response) {
        synchronized (jobs) {
          for (Future<?> job : jobs) job.cancel(false);
        }
      }
    });
  }

  private void push(WebSocket socket, Market m, List<Future<?>> jobs) {
    double now = now();
    for (int i = 0; i < m.trades.length; i++) {
      double[] t = m.trades[i];
      if (t[0] <= now) continue;
      boolean down = i > 0 && t[1] < m.trades[i - 1][1];
      long ms = (long) (t[0] * 1000);
      String text = m.exchange.equalsIgnoreCase("binance")
          ? GSON.toJson(map("e", "aggTrade", "E", ms, "s", m.pair.toUpperCase(Locale.US), "a", i, "p", s(t[1]),
              "q", s(t[2]), "f", i, "l", i, "T", ms, "m", down, "M", true))
          : GSON.toJson(Arrays.asList(m.id, i, Arrays.asList(Arrays.asList("t", "" + i, down ? 0 : 1, s(t[1]), s(t[2]), ms / 1000))));
      synchronized (jobs) {
        // Each later trade is sent after the delay from now to its time; trades already due when
        // the socket opens are not sent.
        jobs.add(timer.schedule(() -> socket.send(text), (long) ((t[0] - now) * 1000), TimeUnit.MILLISECONDS));
      }
    }
  }

  /** last, open (24 h ago), high, low, volume, quote volume, count over the last 24 h. */
  private double[] stats(Market m) {
    double now = now();
    // The open is the last trade at or before 24 h ago, or else the first trade inside the window;
    // with no trade in the window, high and low fall back to the last price.
    double[] s = {Double.NaN, Double.NaN, Double.NEGATIVE_INFINITY, Double.POSITIVE_INFINITY, 0, 0, 0};
    for (double[] t : m.trades) {
      if (t[0] > now) break;
      s[0] = t[1];
      if (t[0] <= now - 86400) {
        s[1] = t[1];
        continue;
      }
      if (s[1] != s[1]) s[1] = t[1];
      s[2] = Math.max(s[2], t[1]);
      s[3] = Math.min(s[3], t[1]);
      s[4] += t[2];
      s[5] += t[1] * t[2];
      s[6]++;
    }
    if (s[6] == 0) s[2] = s[3] = s[0];
    return s;
  }

  private static double change(double[] s) {
    return (s[0] - s[1]) / s[1];
  }

  /** Candles {open time, open, high, low, close, volume, quote volume, count} opening at or after from, up to now. */
  private List<double[]> candles(Market m, long p, long from) {
    double now = now();
    double[][] trades = m.trades;
    List<double[]> out = new ArrayList<>();
    // The first candle opens at from rounded up to a multiple of p: from=845 and p=60 give 900.
    long b = Math.floorDiv(from + p - 1, p) * p;
    int i = 0;
    double close = Double.NaN;
    for (; i < trades.length && trades[i][0] < b; i++) close = trades[i][1];
    // Without an earlier trade, candles start at the period of the first trade; a market without
    // trades gives none.
    if (close != close) {
      if (i == trades.length) return out;
      b = Math.max(b, Math.floorDiv((long) Math.floor(trades[i][0]), p) * p);
    }
    for (; b <= now; b += p) {
      double[] c = {b, close, close, close, close, 0, 0, 0};
      for (; i < trades.length && trades[i][0] < b + p && trades[i][0] <= now; i++) {
        double price = trades[i][1];
        if (c[7]++ == 0) c[1] = c[2] = c[3] = price;
        c[2] = Math.max(c[2], price);
        c[3] = Math.min(c[3], price);
        c[4] = close = price;
        c[5] += trades[i][2];
        c[6] += price * trades[i][2];
      }
      out.add(c);
    }
    return out;
  }

  private Market market(String exchange, String pair) {
    Market m = markets.get(key(exchange, pair));
    if (m == null || m.trades.length == 0 || m.trades[0][0] > now()) {
      throw new NoSuchElementException("no market " + exchange + ":" + pair);
    }
    return m;
  }

  private List<Market> trading(String exchange) {
    List<Market> list = new ArrayList<>();
    for (Market m : markets.values()) {
      if ((exchange == null || exchange.equalsIgnoreCase(m.exchange)) && m.trades.length > 0 && m.trades[0][0] <= now()) list.add(m);
    }
    return list;
  }

  private static String key(String exchange, String pair) {
    return (exchange + ":" + pair).toLowerCase(Locale.US);
  }

  private static double now() {
    return System.currentTimeMillis() / 1000.0;
  }

  private static String s(double d) {
    // Rounds to 8 places and drops trailing zeros, so 0.1 prints as 0.1 rather than the double's
    // binary expansion.
    return new BigDecimal(d).setScale(8, RoundingMode.HALF_EVEN).stripTrailingZeros().toPlainString();
  }

  private static BigDecimal n(double d) {
    return new BigDecimal(s(d));
  }

  private static String date(double seconds, String pattern) {
    SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format.format(new Date((long) (seconds * 1000)));
  }

  private static Map<String, Object> map(Object... pairs) {
    Map<String, Object> map = new LinkedHashMap<>();
    for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
    return map;
  }

  private static MockResponse json(int code, Object body) {
    return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(GSON.toJson(body));
  }
}
