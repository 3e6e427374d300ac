/*
 * Checks PurchaseActivity when no billing store answers. The subscribed flag is set to true first;
 * the subscribe button stays disabled until billing replies, after which the flag is cleared. A
 * click then starts no activity, shows no toast and leaves the flag off.
 */
package com.raldero.coinwidget.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.raldero.coinwidget.manager.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

  @Test
  public void billingWithoutStoreAnswersUnpaid() throws Exception {
    PreferencesManager.getInstance().setSubscribed(true);
    PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
    assertFalse(activity.b.subscribeView.isEnabled());
    // Polls for up to 5 s, idling 100 ms of looper time per round, until the reply enables the
    // button.
    for (long end = System.currentTimeMillis() + 5000; !activity.b.subscribeView.isEnabled()
        && System.currentTimeMillis() < end; Thread.sleep(20)) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
    assertTrue(activity.b.subscribeView.isEnabled());
    assertFalse(PreferencesManager.getInstance().isSubscribed());

    // With no store there is no purchase flow for the click to start.
    activity.b.subscribeView.performClick();
    ShadowLooper.idleMainLooper();
    assertNull(shadowOf(activity).getNextStartedActivityForResult());
    assertNull(ShadowToast.getLatestToast());
    assertFalse(PreferencesManager.getInstance().isSubscribed());
  }
}
