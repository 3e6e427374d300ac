/*
 * Places one CoinWidgetProvider widget through the shadow AppWidgetManager. It stores the same
 * poloniex USDT_BTC config for that widget and for the next id, which has no widget. It then opens
 * the widget page from MainActivity's navigation drawer. The test expects one card, whose orphan
 * config file is gone. A tap on the card's chart shows "Updating…" before the title returns. The
 * config button's round trip through ConfigureActivity, whose result the test hands back by hand,
 * switches the card to BTC/ETH. MarketRule supplies the rule and the polling helper waitFor.
 */
package com.raldero.coinwidget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.raldero.coinwidget.R;
import com.raldero.coinwidget.data.CommonConfig;
import com.raldero.coinwidget.utils.WidgetStorage;
import com.raldero.coinwidget.widget.CoinWidgetProvider;
import com.raldero.coinwidget.widget.MarketRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WidgetFragmentTest {
  @Rule
  public final MarketRule market = new MarketRule();

  @Test
  public void showsPlacedWidgetsReloadsOnTapAndAfterConfiguring() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // createWidget returns the id of the placed widget; id + 1 stays unplaced, so its config
    // belongs to no widget.
    int id = shadowOf(AppWidgetManager.getInstance(context)).createWidget(CoinWidgetProvider.class, R.layout.widget_4x2);
    CommonConfig config = new CommonConfig();
    config.setExchange("poloniex");
    config.setCurrencyPair("USDT_BTC");
    WidgetStorage.writeWidgetConfig(context, id, config);
    WidgetStorage.writeWidgetConfig(context, id + 1, config);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    ((NavigationView) main.findViewById(R.id.navigation)).getMenu().performIdentifierAction(R.id.nav_widget, 0);
    // Advances 300 ms so the fragment transaction and the page's first load run.
    ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

    ViewGroup cards = main.findViewById(R.id.container);
    assertEquals(1, cards.getChildCount());
    // After the page loads, the file written for the unplaced id is expected to be deleted.
    assertFalse(WidgetStorage.getWidgetFile(context, id + 1).exists());
    View card = cards.getChildAt(0);
    TextView title = card.findViewById(R.id.title);
    // The pair USDT_BTC is shown with a slash, as "USDT/BTC", once the load finishes.
    MarketRule.waitFor(() -> title.getText().toString().equals("USDT/BTC"));
    assertEquals("110.00", ((TextView) card.findViewById(R.id.price)).getText().toString());

    View chart = card.findViewById(R.id.chart);
    // A down and an up at the same point 50 ms apart make a tap, dispatched straight to the chart
    // view.
    long t = SystemClock.uptimeMillis();
    chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
    chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    // "Updating…" is set synchronously by the tap, before any reload result arrives.
    assertEquals("Updating…", title.getText().toString());
    MarketRule.waitFor(() -> title.getText().toString().equals("USDT/BTC"));

    card.findViewById(R.id.config_button).performClick();
    // Robolectric records the started activity instead of launching it, so ConfigureActivity is
    // built by hand from the recorded intent.
    ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
    ConfigureActivity configure = Robolectric.buildActivity(ConfigureActivity.class, request.intent).setup().get();
    ShadowLooper.idleMainLooper();
    Spinner pairs = configure.findViewById(R.id.spinner_currency);
    // If no entry reads "BTC/ETH", the selection is left as it was.
    for (int i = 0; i < pairs.getCount(); i++) if (pairs.getItemAtPosition(i).toString().equals("BTC/ETH")) pairs.setSelection(i);
    shadowOf(configure).clickMenuItem(R.id.apply);
    // The configure result is fed back to MainActivity, which reloads the card.
    shadowOf(main).receiveResult(request.intent, shadowOf(configure).getResultCode(), shadowOf(configure).getResultIntent());
    MarketRule.waitFor(() -> title.getText().toString().equals("BTC/ETH"));
    // This pair's price has eight decimals, while USDT/BTC above has two.
    assertEquals("0.04000000", ((TextView) card.findViewById(R.id.price)).getText().toString());
    assertEquals("-20.00%", ((TextView) card.findViewById(R.id.change)).getText().toString());
    assertEquals("POLONIEX | High: 0.04000000 Low: 0.04000000", ((TextView) card.findViewById(R.id.stats)).getText().toString());
  }
}
