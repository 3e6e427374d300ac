/*
 * Robolectric tests of the main screen: the saved price list with its refresh, reordering and
 * removal, adding pairs through SelectorActivity, the drawer and the banner. Each test writes the
 * pair list to prices.json in the app's files directory, starts a MarketServer whose address goes
 * into the coinwidget.server property, and starts MainActivity. waitFor then pumps the main looper
 * and, since Robolectric only records started services, builds TickerService instances itself and
 * keeps them in services until the app stops them. Assertions mostly read the joined text of view
 * trees through texts and names, and the saved file.
 */
package com.raldero.coinwidget.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.raldero.coinwidget.R;
import com.raldero.coinwidget.binding.ListRefreshBindingImpl;
import com.raldero.coinwidget.binding.MainActivityBinding;
import com.raldero.coinwidget.binding.PriceCardBindingImpl;
import com.raldero.coinwidget.service.TickerService;
import com.raldero.coinwidget.utils.AppConstants;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.MarketServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * Entries as prices.json holds them but with single quotes; file contents are compared after
   * turning double quotes into single ones.
   */
  private static final String BTC = "{'exchange':'poloniex','pair':'USDT_BTC'}", ETH = "{'exchange':'binance','pair':'ETHBTC'}";
  private MarketServer server;
  private ActivityController<MainActivity> c;
  /**
   * Keyed by component class name, so a repeated start reaches the same instance.
   */
  private final Map<String, Service> services = new HashMap<>();

  @Before
  public void setUp() throws Exception {
    // Static state, set before each test so every run starts as a first run.
    AppConstants.isFirstRun = true;
    // With the later BTC trade at 3600 s, the tests here see BTC at 110;
    // tickerServiceShowsNewServerPrices serves again with an earlier one.
    serve(3600);
  }

  @After
  public void tearDown() throws Exception {
    // Only a resumed activity is paused; one a test already paused or destroyed is left as it is.
    if (c != null && c.get().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) c.pause();
    // Services the app never stopped are destroyed here.
    for (Service s : services.values()) s.onDestroy();
    System.clearProperty("coinwidget.server");
    if (server != null) server.shutdown();
  }

  /** Starts the market server: BTC at 110 (100 a day ago), later at 121 from laterAt s on; ETH 0.05 -> 0.04. */
  private void serve(int laterAt) throws Exception {
    server = new MarketServer(new ByteArrayInputStream(("{'markets': [{'exchange': 'poloniex', 'pair': 'USDT_BTC', 'id': 121,"
        + " 'trades': [[-90000, 100, 1], [-100, 110, 1], [" + laterAt + ", 121, 1]]}, {'exchange': 'binance', 'pair': 'ETHBTC',"
        + " 'trades': [[-90000, 0.05, 1], [-100, 0.04, 1]]}]}").getBytes("UTF-8")));
    System.setProperty("coinwidget.server", server.start());
  }

  private static File prices() {
    return new File(RuntimeEnvironment.getApplication().getFilesDir(), "prices.json");
  }

  private static void save(String... pairs) throws Exception {
    // Joins the given objects into a JSON array: save(BTC, ETH) writes [BTC,ETH].
    FileUtils.writeStringToFile(prices(), "[" + String.join(",", pairs) + "]", "UTF-8");
  }

  /** Runs the main looper and the services the app starts and stops until done, for up to 10 s. */
  private void waitFor(BooleanSupplier done) throws InterruptedException {
    ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    // Rounds are 20 ms apart. done is checked before the timeout, so even done = () -> true runs
    // one full round, which the tests use to pump once.
    for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(20)) {
      // Stop requests are handled first, so a stop followed by a start leaves a fresh instance.
      for (Intent i; (i = app.getNextStoppedService()) != null; ) {
        Service s = services.remove(i.getComponent().getClassName());
        if (s != null) s.onDestroy();
      }
      for (Intent i; (i = app.getNextStartedService()) != null; ) {
        services.computeIfAbsent(i.getComponent().getClassName(),
            c -> Robolectric.buildService(TickerService.class).create().get()).onStartCommand(i, 0, 1);
      }
      // Runs tasks due within 20 ms of looper time.
      ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
      if (done.getAsBoolean()) return;
      assertTrue("timed out", System.currentTimeMillis() < end);
    }
  }

  private static String texts(View v) {
    // A TextView ends the walk at that view; each text is followed by one space.
    if (v instanceof TextView) return ((TextView) v).getText() + " ";
    StringBuilder s = new StringBuilder();
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
    return s.toString();
  }

  /** The texts without prices and changes. */
  private static String names(View v) {
    // Drops each token of digits, dots and commas, with optional sign and percent, plus its space:
    // "USDT/BTC Poloniex 110.00 +10.00% " becomes "USDT/BTC Poloniex ".
    return texts(v).replaceAll("[-+]?[\\d.,]+%? ", "");
  }

  private ActivityController<MainActivity> start() {
    // Also stores the controller in c for tearDown and the other helpers.
    return c = Robolectric.buildActivity(MainActivity.class).setup();
  }

  @Test
  public void priceListShowsRefreshesOpensAndDeletesPairs() throws Exception {
    save(BTC, ETH);
    MainActivity a = start().get();
    RecyclerView list = a.findViewById(R.id.list);
    // 110 against 100 a day earlier gives +10.00%, and 0.04 against 0.05 gives -20.00%.
    waitFor(() -> texts(list).equals("USDT/BTC Poloniex 110.00 +10.00% ETHBTC Binance 0.04000000 -20.00% "));
    MainActivityBinding main = DataBindingUtil.findBinding(list.getRootView().findViewById(R.id.content));
    assertTrue(main.banner != null && main.content != null && main.tabLayout != null && main.navigation != null && main.drawer != null);
    assertEquals("Coin Widget", main.toolbar.getTitle());
    ListRefreshBindingImpl page = DataBindingUtil.findBinding(list);
    assertTrue(page.swipeRefresh != null && page.emptyCard.emptyText != null && page.emptyCard.emptyFrame.getVisibility() == View.GONE);
    assertTrue(page.bottomInfo.getText().toString().startsWith("Last updated : "));
    assertTrue(DataBindingUtil.getBinding(list.getChildAt(0)) instanceof PriceCardBindingImpl);

    // SwipeRefreshLayout offers no call that starts a refresh, so its private mListener is read by
    // reflection and invoked as a pull would.
    Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
    refresh.setAccessible(true);
    ((SwipeRefreshLayout.OnRefreshListener) refresh.get(page.swipeRefresh)).onRefresh();
    // The refresh starts the service with the IMMEDIATE action, and waitFor runs it until the
    // spinner stops.
    assertEquals("com.raldero.coinwidget.IMMEDIATE", shadowOf(a.getApplication()).peekNextStartedService().getAction());
    waitFor(() -> !page.swipeRefresh.isRefreshing());

    list.getChildAt(0).performClick();
    Intent chart = shadowOf(a).getNextStartedActivity();
    assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
    assertEquals("poloniex USDT_BTC", chart.getStringExtra("exchange") + " " + chart.getStringExtra("pair"));

    // A long click on the second row enters selection mode with one of two items chosen.
    list.getChildAt(1).performLongClick();
    // The layout must be done so that row positions are settled before the drag reads them.
    waitFor(() -> main.toolbar.getTitle().equals("Selection (1/2)") && !list.isLayoutRequested());
    View handle = list.getChildAt(0).findViewById(R.id.indicator);
    int[] at = new int[2], from = new int[2];
    handle.getLocationInWindow(at);
    list.getLocationInWindow(from);
    int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
    for (int i = 0; i < 4; i++) {
      // Drags the first row's indicator handle from 4 px inside it, in coordinates relative to the
      // list, moving one row height further down with each event: three rows in all by the
      // release.
      list.dispatchTouchEvent(MotionEvent.obtain(0, i, actions[i], at[0] - from[0] + 4, at[1] - from[1] + 4 + list.getChildAt(0).getHeight() * i, 0));
    }
    waitFor(() -> texts(list).startsWith("ETHBTC"));
    // The new order is saved to the file.
    assertEquals("[" + ETH + "," + BTC + "]", FileUtils.readFileToString(prices(), "UTF-8").replace('"', '\''));
    // Removes the selected pair after confirmation; ETH, chosen by the long click, goes and BTC
    // stays.
    shadowOf(a).clickMenuItem(R.id.remove_exchange_pair);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitFor(() -> list.getChildCount() == 1 && main.toolbar.getTitle().equals("Coin Widget"));
    assertEquals("[" + BTC + "]", FileUtils.readFileToString(prices(), "UTF-8").replace('"', '\''));
  }

  @Test
  public void emptyListShowsHint() throws Exception {
    MainActivity a = start().get();
    // One pumping round lets the list load and find nothing to show.
    waitFor(() -> true);
    assertEquals("No pairs yet. Add one with \"Add pair\" in the menu.", ((TextView) a.findViewById(R.id.empty_text)).getText().toString());
    assertEquals(View.VISIBLE, a.findViewById(R.id.empty_frame).getVisibility());
  }

  @Test
  public void tickerServiceShowsNewServerPrices() throws Exception {
    save(BTC);
    start();
    server.shutdown();
    // With laterAt 3 the 121 trade falls within the wait, so the list shows 110 first and then
    // 121, +21.00% against 100.
    serve(3);
    RecyclerView list = c.get().findViewById(R.id.list);
    waitFor(() -> texts(list).contains("110.00"));
    waitFor(() -> texts(list).contains("121.00 +21.00%"));
    c.pause();
    // Pausing stops the ticker service; the wait ends once waitFor has destroyed it.
    waitFor(() -> services.isEmpty());
  }

  @Test
  public void addPairThroughSelector() throws Exception {
    save(ETH);
    MainActivity a = start().get();
    shadowOf(a).clickMenuItem(R.id.add_exchange_pair);
    ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
    // Turning the screen on the first step keeps that step.
    SelectorActivity s = Robolectric.buildActivity(SelectorActivity.class, request.intent).setup().recreate().get();
    assertFalse(s.isFinishing());
    waitFor(() -> texts(s.findViewById(R.id.content)).startsWith("BINANCE BITFINEX BITTREX COINBASE-PRO KRAKEN "));
    ((EditText) s.findViewById(R.id.search)).setText("LONI");
    // "LONI" finds POLONIEX, so the search matches part of the label.
    waitFor(() -> texts(s.findViewById(R.id.content)).equals("POLONIEX "));
    clickRow(s, "POLONIEX");
    waitFor(() -> texts(s.findViewById(R.id.content)).startsWith("BTC/ETH"));
    ((EditText) s.findViewById(R.id.search)).setText("usdt_e");
    waitFor(() -> texts(s.findViewById(R.id.content)).equals("USDT/ETH "));
    clickRow(s, "USDT/ETH");
    waitFor(s::isFinishing);
    // Robolectric does not deliver results between activities, so the selector's result is handed
    // to MainActivity here.
    shadowOf(a).receiveResult(request.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
    // The new pair is appended after the existing one.
    waitFor(() -> names(a.findViewById(R.id.list)).equals("ETHBTC Binance USDT/ETH Poloniex "));
    assertEquals("[" + ETH + ",{'exchange':'poloniex','pair':'USDT_ETH'}]", FileUtils.readFileToString(prices(), "UTF-8").replace('"', '\''));
  }

  private void clickRow(SelectorActivity s, String label) throws InterruptedException {
    // The rows sit in the first child of the content view.
    ViewGroup list = (ViewGroup) ((ViewGroup) s.findViewById(R.id.content)).getChildAt(0);
    // Clicks each row whose whole text equals label, then pumps once.
    for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).equals(label + " ")) list.getChildAt(i).performClick();
    waitFor(() -> true);
  }

  @Test
  public void duplicatePairIsRefused() throws Exception {
    save(BTC);
    MainActivity a = start().get();
    shadowOf(a).clickMenuItem(R.id.add_exchange_pair);
    Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
    // Exchange and pair in different case still match the saved USDT_BTC pair.
    shadowOf(a).receiveResult(request, 10001, new Intent().putExtra("exchange", "Poloniex").putExtra("pair", "usdt_btc"));
    assertEquals("Already exist currency pair.", ShadowToast.getTextOfLatestToast());
    // The file still holds the single-quoted text written by save, so it was not rewritten.
    assertEquals("[" + BTC + "]", FileUtils.readFileToString(prices(), "UTF-8"));
  }

  @Test
  public void savedListIsRestoredInOrder() throws Exception {
    // The gdax entry is shown as Coinbase-pro and written back as coinbase-pro.
    save(ETH, "{'exchange': 'gdax', 'pair': 'btcusd'}", BTC);
    start();
    RecyclerView list = c.get().findViewById(R.id.list);
    String order = "ETHBTC Binance BTCUSD Coinbase-pro USDT/BTC Poloniex ";
    waitFor(() -> names(list).equals(order));
    assertTrue(FileUtils.readFileToString(prices(), "UTF-8").contains("{\"exchange\":\"coinbase-pro\",\"pair\":\"btcusd\"}"));
    // The order survives recreation of the activity.
    c.recreate();
    RecyclerView again = c.get().findViewById(R.id.list);
    waitFor(() -> names(again).equals(order));
  }

  @Test
  public void drawerSwitchesScreensAndOpensTheRest() throws Exception {
    start();
    MainActivity a = c.get();
    com.google.android.material.navigation.NavigationView nav = a.findViewById(R.id.navigation);
    Class<?>[] screens = {WidgetFragment.class, AlertsFragment.class, StatsFragment.class, PricesFragment.class};
    int[] items = {R.id.nav_widget, R.id.nav_alerts, R.id.nav_stats, R.id.nav_prices};
    // Each drawer item replaces the content fragment with its screen.
    for (int i = 0; i < items.length; i++) {
      nav.getMenu().performIdentifierAction(items[i], 0);
      Class<?> screen = screens[i];
      waitFor(() -> screen.isInstance(a.getSupportFragmentManager().findFragmentById(R.id.content)));
    }
    nav.getMenu().performIdentifierAction(R.id.nav_subscription, 0);
    // The subscription item opens PurchaseActivity.
    assertEquals(PurchaseActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    nav.getMenu().performIdentifierAction(R.id.nav_rate, 0);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitFor(() -> true);
    // No store app here: the store's web page opens.
    assertEquals("https://play.google.com/store/apps/details?id=com.raldero.coinwidget", shadowOf(a).getNextStartedActivity().getDataString());
    nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
    // Share goes through a chooser, whose wrapped intent carries the store link as text.
    Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("https://play.google.com/store/apps/details?id=com.raldero.coinwidget", share.getStringExtra(Intent.EXTRA_TEXT));
    nav.getMenu().performIdentifierAction(R.id.nav_about, 0);
    // The about item shows a toast.
    assertEquals("Development by Acme Apps", ShadowToast.getTextOfLatestToast());

    // A recreated activity keeps the screen it showed.
    nav.getMenu().performIdentifierAction(R.id.nav_stats, 0);
    waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.content) instanceof StatsFragment);
    c.recreate();
    waitFor(() -> true);
    // A recreated activity keeps showing the stats screen.
    assertTrue(c.get().getSupportFragmentManager().findFragmentById(R.id.content) instanceof StatsFragment);
  }

  @Test
  public void bannerFollowsTheActivity() throws Exception {
    start();
    assertEquals(View.VISIBLE, c.get().findViewById(R.id.banner).getVisibility());
    // Runs the activity through its lifecycle to destruction; tearDown then finds it not resumed
    // and skips its pause.
    c.pause().resume().pause().stop().destroy();
  }
}
