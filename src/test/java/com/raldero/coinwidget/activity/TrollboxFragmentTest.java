/*
 * Drives the chat page through Robolectric against the Firebase "/global" reference, which is
 * emptied before each test. showChat must run first: it stores the page's data binding in the
 * shared chat field and waits for the history to load. The other helpers read that field to type,
 * send, answer the name dialog and read the shown rows. The first test reaches the chat from
 * ChartActivity's tab, using a local market server. The second hosts the fragment in a bare
 * activity.
 */
package com.raldero.coinwidget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.raldero.coinwidget.R;
import com.raldero.coinwidget.binding.ChatBinding;
import com.raldero.coinwidget.data.ChatData;
import com.raldero.coinwidget.manager.PreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.MarketServer;

@RunWith(RobolectricTestRunner.class)
public class TrollboxFragmentTest {
  /**
   * Built once per test instance, so the pushes in a test and the clear in clearChannel act on the
   * same node.
   */
  private final DatabaseReference global = FirebaseDatabase.getInstance().getReference().child("/global");
  /**
   * Stays null until showChat finds a TrollboxFragment; every other helper dereferences it.
   */
  private ChatBinding chat;

  @Before
  public void clearChannel() {
    // Writing null deletes the node, so history left by an earlier test never shows up in the
    // list.
    global.setValue(null);
  }

  // Takes the activity's chat page once its history is in.
  private void showChat(FragmentActivity activity) throws InterruptedException {
    // If more than one TrollboxFragment were attached, the last one in the list would win.
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      if (f instanceof TrollboxFragment) chat = DataBindingUtil.findBinding(f.getView());
    }
    // The progress overlay turning GONE is the signal that the initial history has been bound.
    waitFor(() -> chat.progress.rootLayout.getVisibility() == View.GONE);
  }

  private static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // The deadline is 5000 ms of wall time. Each round advances the main looper by 100 ms of
    // virtual time, so callbacks posted from background threads actually run, then sleeps 10 ms.
    for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(10)) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
    // The condition is checked again here, so a timeout fails the test instead of returning
    // quietly.
    assertTrue(condition.getAsBoolean());
  }

  private List<String> shownMessages() {
    List<String> texts = new ArrayList<>();
    // Reads only the rows currently laid out as child views, in their on-screen order.
    for (int i = 0; i < chat.list.getChildCount(); i++) texts.add(((TextView) chat.list.getChildAt(i).findViewById(R.id.message)).getText().toString());
    return texts;
  }

  private void send(String text) throws InterruptedException {
    chat.chatInput.input.setText(text);
    chat.chatInput.send.performClick();
    // Advances the main looper 500 ms so that whatever the send click posts runs before the caller
    // checks.
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
  }

  // Fills the shown name dialog and presses OK.
  private static void answerNameDialog(String name) {
    // Expects the latest dialog to be an AlertDialog whose layout has an R.id.input field.
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.input)).setText(name);
    dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
    // Runs the work the OK click posts, such as storing the name and hiding the block.
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void chatsOnTheGlobalChannel() throws Exception {
    // Pushed before the activity opens and dated a minute back, so it arrives as history. It
    // renders as "bob  earlier": the name, two spaces, then the text.
    global.push().setValue(new ChatData(System.currentTimeMillis() - 60000, "other-uuid", "bob", "earlier"));
    // Without a stored name, the input block covers the input, as checked at the block's
    // visibility assert.
    PreferencesManager.getInstance().setTrollboxUsername(null);
    MarketServer server = new MarketServer(new File("stubs/server/market.json"));
    // The address of the running server is passed through a system property. It is cleared in the
    // finally block so later tests never see a stale one.
    System.setProperty("coinwidget.server", server.start());
    try {
      Intent intent = new Intent().putExtra("exchange", "bittrex").putExtra("pair", "USDT-BTC");
      ActivityController<ChartActivity> controller = Robolectric.buildActivity(ChartActivity.class, intent).setup();
      // Dragging where no page view takes the touch leaves the chart shown: only the tabs change pages.
      ViewPager pager = controller.get().findViewById(R.id.view_pager);
      int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
      // Four events at 0, 10, 20 and 30 ms, with x falling 300, 200, 100, 0 at y 200.
      for (int i = 0; i < 4; i++) pager.onTouchEvent(MotionEvent.obtain(0, i * 10, actions[i], 300 - 100 * i, 200, 0));
      ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
      assertEquals(0, pager.getCurrentItem());
      controller.get().findViewById(R.id.tab_trollbox).performClick();
      showChat(controller.get());
      assertEquals(Arrays.asList("bob  earlier"), shownMessages());
      View block = chat.chatInput.inputBlock;
      assertEquals(View.VISIBLE, block.getVisibility());
      block.performClick();
      answerNameDialog("alice");
      assertEquals(View.GONE, block.getVisibility());
      assertEquals("alice", PreferencesManager.getInstance().getTrollboxUsername());
      // Expected as "alice  hello", so the surrounding spaces are trimmed before sending.
      send("  hello  ");
      waitFor(() -> shownMessages().contains("alice  hello"));
      assertEquals("", chat.chatInput.input.getText().toString());
      // A message from another uuid arrives live and is appended after alice's, in time order.
      global.push().setValue(new ChatData(System.currentTimeMillis(), "other-uuid", "bob", "hi all"));
      waitFor(() -> shownMessages().size() == 3);
      assertEquals(Arrays.asList("bob  earlier", "alice  hello", "bob  hi all"), shownMessages());
      chat.list.getChildAt(2).performLongClick();
      // The long-clicked row's author is inserted with a leading space: " @bob".
      assertEquals(" @bob", chat.chatInput.input.getText().toString());
      controller.pause().stop().destroy();
      // A closed chat no longer receives messages.
      global.push().setValue(new ChatData(System.currentTimeMillis(), "other-uuid", "bob", "later"));
      ShadowLooper.idleMainLooper();
      // The adapter count is checked, so a late message would be caught even if it were never laid
      // out.
      assertEquals(3, chat.list.getAdapter().getItemCount());
    } finally {
      System.clearProperty("coinwidget.server");
      server.shutdown();
    }
  }

  @Test
  public void refusesBlankAndOverlongMessagesAndEmptyName() throws Exception {
    // A stored name means the input block starts hidden.
    PreferencesManager.getInstance().setTrollboxUsername("alice");
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    Fragment fragment = TrollboxFragment.newInstance("bittrex", "BTC-ETH");
    // Visible from the start, the chat loads its history without another visibility change.
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    showChat(host);
    assertEquals(View.GONE, chat.chatInput.inputBlock.getVisibility());
    chat.toolbar.getMenu().performIdentifierAction(R.id.change_name, 0);
    // An empty name is refused with a toast, and the stored name stays "alice".
    answerNameDialog("");
    assertEquals("Enter a name", ShadowToast.getTextOfLatestToast());
    assertEquals("alice", PreferencesManager.getInstance().getTrollboxUsername());

    // No toast text is checked for the blank message; the empty list at the end shows that it was
    // not sent.
    send("   ");
    // The new char array is all '\0'; replacing each one gives 1001 'x's, one over the 1000 limit.
    send(new String(new char[1001]).replace('\0', 'x'));
    assertEquals("A message can have at most 1000 characters", ShadowToast.getTextOfLatestToast());
    assertTrue(shownMessages().isEmpty());
  }
}
