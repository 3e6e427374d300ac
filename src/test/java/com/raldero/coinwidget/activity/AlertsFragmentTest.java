/*
 * Tests MainActivity's alerts page end to end under Robolectric, against a MarketServer that each
 * test starts from stubs/server/market.json; the app finds the server through the
 * coinwidget.server property. Helpers seed and read alerts through the backend API, open the page
 * from the drawer, and poll the main looper until asynchronous results arrive. The tests cover
 * adding, editing, turning notifications on and deleting; the editor's price and percent
 * arithmetic and its input checks; and the limit on alerts without a subscription.
 */
package com.raldero.coinwidget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.raldero.coinwidget.R;
import com.raldero.coinwidget.api.ApiClient;
import com.raldero.coinwidget.data.AlertData;
import com.raldero.coinwidget.manager.PreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ui.kit.pair.PairItem;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.MarketServer;

@RunWith(RobolectricTestRunner.class)
public class AlertsFragmentTest {
  private MarketServer server;
  private String url;

  @Before
  public void setUp() throws Exception {
    server = new MarketServer(new File("stubs/server/market.json"));
    System.setProperty("coinwidget.server", url = server.start());
  }

  @After
  public void tearDown() throws Exception {
    System.clearProperty("coinwidget.server");
    server.shutdown();
    // Subscription is stored in preferences, so it is reset here after tests that turn it on.
    PreferencesManager.getInstance().setSubscribed(false);
  }

  interface Check {
    boolean done() throws Exception;
  }

  /**
   * Checks up to 200 times, 50 ms apart (about 10 s), running queued main-looper work between
   * checks so posted callbacks can change the result. The final assert fails the test if the check
   * never passed.
   */
  private static void await(Check check) throws Exception {
    for (int i = 0; i < 200 && !check.done(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    assertTrue(check.done());
  }

  /**
   * Alerts are stored on the server under this UUID, so seeding and reading both use it.
   */
  private static String uuid() {
    return PreferencesManager.getInstance().getTrollboxUuid();
  }

  private static void register(String exchange, String pair) throws Exception {
    // Seeds one alert synchronously with base 100, bounds +5% and -5% given as fractions, and a
    // sound and vibration config; the editor test expects these to show as 100.00, 105.00 and
    // 95.00.
    ApiClient.getBackendApi().registerAlert(uuid(), "app", exchange, pair, "100.00000000", "0.05000000",
        "-0.05000000", "", "{\"sound\":true,\"sound_uri\":\"content://s/1\",\"vibration\":true}").execute();
  }

  private static List<AlertData> alerts() throws Exception {
    return ApiClient.getBackendApi().getAlert(uuid()).execute().body().getResults();
  }

  /** Opens the alerts page from MainActivity's drawer and waits for its list of n alerts. */
  private static RecyclerView open(int n) throws Exception {
    // Builds a fresh activity on each call; the 300 ms idle lets the alerts page appear before its
    // list is looked up.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ((NavigationView) activity.findViewById(R.id.navigation)).getMenu().performIdentifierAction(R.id.nav_alerts, 0);
    ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    RecyclerView list = activity.findViewById(R.id.list);
    await(() -> list.getAdapter().getItemCount() == n);
    return list;
  }

  private static View row(RecyclerView list) {
    // RecyclerView creates no row views until it is measured and laid out, so each call lays it
    // out before taking the first row.
    list.measure(1000, 1000);
    list.layout(0, 0, 1000, 1000);
    return list.getChildAt(0);
  }

  private static AlertDialog editFirst(RecyclerView list) {
    row(list).performClick();
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  private static String text(View root, int... ids) {
    StringBuilder text = new StringBuilder();
    // Texts are joined with single spaces so one assertEquals can check several fields at once.
    for (int id : ids) text.append(text.length() > 0 ? " " : "").append(((TextView) root.findViewById(id)).getText());
    return text.toString();
  }

  private static String text(AlertDialog dialog, int... ids) {
    return text(dialog.getWindow().getDecorView(), ids);
  }

  private static void type(AlertDialog dialog, int id, String text) {
    EditText edit = dialog.findViewById(id);
    edit.requestFocus();
    edit.setText(text);
    // Idling runs the listeners set off by the new text before the test asserts on the other
    // fields.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Opens the ±% menu of a label and picks the item titled title. */
  private static void pick(AlertDialog dialog, int label, int index, String title) {
    dialog.findViewById(label).performClick();
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    assertEquals(title, menu.getMenu().getItem(index).getTitle().toString());
    // The click goes through the listener recorded on the popup's shadow, with the item at index,
    // after the title check confirms it is the intended item.
    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(index));
  }

  @Test
  public void addsEditsAndDeletesAlertsAndSendsTheTokenWhenSwitchedOn() throws Exception {
    RecyclerView list = open(0);
    MainActivity activity = (MainActivity) list.getContext();
    shadowOf(activity).clickMenuItem(R.id.add_alert);
    AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
    // Waits until the base field shows a positive price and OK is enabled, so the alert is not
    // saved without a price.
    await(() -> Double.parseDouble(text(add, R.id.base)) > 0 && add.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
    add.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    await(() -> list.getAdapter().getItemCount() == 1);
    assertEquals("Bitfinex - BTCUSD", text(row(list), R.id.exchange_pair));

    AlertDialog edit = editFirst(list);
    // The upper price is set to base × 1.1, so the row is expected to end with +10.00%.
    type(edit, R.id.upper_price, String.valueOf(Double.parseDouble(text(edit, R.id.base)) * 1.1));
    edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    await(() -> text(row(list), R.id.condition_up).endsWith("(+10.00%)"));

    PreferencesManager.getInstance().setFirebaseToken("token-1");
    CompoundButton alertSwitch = activity.findViewById(R.id.alert_switch);
    // Turning the switch off first makes setChecked(true) a real change; setting the state it
    // already has would not fire its listener.
    alertSwitch.setChecked(false);
    alertSwitch.setChecked(true);
    Request get = new Request.Builder().url(url + "/coin/v1/alert/" + uuid())
        .header("X-Original-Host", "api.app-backend.example").build();
    // Reads the server's copy of the alert directly over HTTP until it holds the token set above.
    await(() -> {
      try (Response response = new OkHttpClient().newCall(get).execute()) {
        return response.body().string().contains("\"token\":\"token-1\"");
      }
    });

    // A long click opens a delete confirmation; its positive button deletes the alert, which is
    // checked both in the list and on the server.
    row(list).performLongClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    await(() -> list.getAdapter().getItemCount() == 0);
    assertTrue(alerts().isEmpty());
  }

  @Test
  public void editorKeepsPricesAndPercentsInStepAndTakesOnlyValidInput() throws Exception {
    register("binance", "btcusdt");
    AlertDialog edit = editFirst(open(1));
    assertEquals("BTCUSDT", ((PairItem) ((Spinner) edit.findViewById(R.id.spinner_pair)).getSelectedItem()).value);
    assertEquals("100.00 105.00 +5.00% 95.00 -5.00%", text(edit, R.id.base, R.id.upper_price, R.id.percent1,
        R.id.lower_price, R.id.percent2));
    // Menu item 10 is +10% and item 0 is -20%, so from base 100 the prices become 110 and 80.
    pick(edit, R.id.percent1, 10, "+10%");
    pick(edit, R.id.percent2, 0, "-20%");
    assertEquals("110.00 +10.00% 80.00 -20.00%", text(edit, R.id.upper_price, R.id.percent1, R.id.lower_price, R.id.percent2));
    type(edit, R.id.upper_price, "125");
    type(edit, R.id.lower_price, "90");
    // Changing the base keeps the percents: 125 and 90 over base 100 gave +25% and -10%, so base
    // 200 yields 250 and 180.
    type(edit, R.id.base, "200");
    assertEquals("250.00 +25.00% 180.00 -10.00%", text(edit, R.id.upper_price, R.id.percent1, R.id.lower_price, R.id.percent2));

    View ok = edit.getButton(AlertDialog.BUTTON_POSITIVE);
    assertTrue(ok.isEnabled());
    // OK stays disabled without a base, for upper prices 199 and 401 over base 200, and for a
    // lower price equal to the base (200).
    type(edit, R.id.base, "");
    assertFalse(ok.isEnabled());
    type(edit, R.id.base, "200");
    type(edit, R.id.upper_price, "199");
    assertFalse(ok.isEnabled());
    type(edit, R.id.upper_price, "401");
    assertFalse(ok.isEnabled());
    type(edit, R.id.upper_price, "250");
    type(edit, R.id.lower_price, "200");
    assertFalse(ok.isEnabled());
    type(edit, R.id.lower_price, "180");
    assertTrue(ok.isEnabled());

    ok.performClick();
    // Saving happens asynchronously, so the server is polled until the stored base starts with
    // 200.
    await(() -> alerts().get(0).getCondition().getBase().startsWith("200"));
    AlertData saved = alerts().get(0);
    // Percents are stored as fractions with eight decimals, and the sound URI seeded at
    // registration is still there after the edit.
    assertEquals("btcusdt 0.25000000 -0.10000000 content://s/1", saved.getPair() + " " + saved.getCondition().getUp()
        + " " + saved.getCondition().getDn() + " " + saved.getConfig().getSoundUri());
  }

  @Test
  public void freeLimitRefusesTheTwelfthAlertUntilSubscribed() throws Exception {
    // Eleven alerts are seeded, more than the limit of ten named in the toast.
    for (int i = 0; i < 11; i++) register("bitfinex", "btcusd");
    MainActivity activity = (MainActivity) open(11).getContext();
    shadowOf(activity).clickMenuItem(R.id.add_alert);
    // The add action shows the toast and no dialog, so the latest dialog is still null.
    assertNull(ShadowDialog.getLatestDialog());
    assertEquals("You can add up to 10 alerts", ShadowToast.getTextOfLatestToast());
    PreferencesManager.getInstance().setSubscribed(true);
    shadowOf(activity).clickMenuItem(R.id.add_alert);
    // With the subscription on, the same action opens the add dialog.
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }
}
