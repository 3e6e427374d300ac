/*
 * Robolectric tests of the network statistics screen. openStats starts a MarketServer on the given
 * data, opens MainActivity, picks the stats item in the drawer and polls until the StatsFragment's
 * title holds text or a toast appears. One test reads the formatted figures served from the stub
 * market file; the other sends an empty market and expects an error toast with no figures.
 */
package com.raldero.coinwidget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.raldero.coinwidget.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.MarketServer;

@RunWith(RobolectricTestRunner.class)
public class StatsFragmentTest {
  private MarketServer server;
  private ActivityController<MainActivity> controller;

  @After
  public void stopServer() throws Exception {
    // Both tests call openStats, so controller and server are set by the time this runs.
    controller.pause().stop().destroy();
    System.clearProperty("coinwidget.server");
    server.shutdown();
  }

  // Picks the drawer's stats item on the main screen; waits for the figures or a toast.
  private TextView openStats(InputStream market) throws Exception {
    server = new MarketServer(market);
    System.setProperty("coinwidget.server", server.start());
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();
    ((NavigationView) activity.findViewById(R.id.navigation)).getMenu().performIdentifierAction(R.id.nav_stats, 0);
    TextView title = null;
    // Polls for up to 10 s, searching the fragments again each round, since the StatsFragment
    // appears only after the looper has processed the drawer action.
    for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
        if (f instanceof StatsFragment && f.getView() != null) title = f.getView().findViewById(R.id.title);
      }
      // Stops on either a filled title or any toast; title stays null if the fragment never showed
      // a view.
      if (title != null && (title.length() > 0 || ShadowToast.getLatestToast() != null)) break;
    }
    return title;
  }

  @Test
  public void showsNetworkFiguresOfTheServer() throws Exception {
    String text = openStats(new FileInputStream("stubs/server/market.json")).getText().toString();
    // Figures carry grouping commas, and the adjust date estimate varies, so only its prefix is
    // checked.
    assertTrue(text, text.startsWith("Difficulty:\n83,148,355,189,239\n\nNext Adjust Date:\nEst. "));
    assertTrue(text, text.contains(" from now)\n\nHash Rate:\n601,234,567,890.5 GH/s\n\nBlocks Size:\n161,234,567 Bytes\n\n"
        + "Minutes Between Blocks:\n9.73 Min\n\nBlocks Count:\n"));
    // Captures Blocks Count and Next Difficulty Block, and requires the text to end with a
    // timestamp.
    Matcher m = Pattern.compile("Blocks Count:\n([\\d,]+)\n\nNext Difficulty Block:\n([\\d,]+)\n\n"
        + "Last Updated:\n\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d$").matcher(text);
    assertTrue(text, m.find());
    long count = Long.parseLong(m.group(1).replace(",", "")), next = Long.parseLong(m.group(2).replace(",", ""));
    // The count must be at least 840000, with the next difficulty block a multiple of 2016 beyond
    // it.
    assertTrue(count >= 840000 && next > count && next % 2016 == 0);
  }

  @Test
  public void failedFetchShowsErrorAndNoFigures() throws Exception {
    // An empty market list leaves the title empty.
    TextView title = openStats(new ByteArrayInputStream("{\"rates\": {}, \"markets\": []}".getBytes("UTF-8")));
    assertEquals("", title.getText().toString());
    // The toast text is also the assertion message, so a failure shows what was actually reported.
    assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Error : HTTP 400"));
  }
}
