/*
 * Sends Google Analytics hits through one Tracker shared by a process-wide singleton. init stores
 * the Context and builds the tracker from the R.xml.tracker configuration. Every track method goes
 * through getTracker, which builds the tracker on first use if init has not already done so. Event
 * methods fill an EventBuilder with a fixed category and either a fixed action or the caller's
 * label and name, while trackScreen sets a screen name before sending a screen view.
 */
package com.raldero.coinwidget.manager;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.raldero.coinwidget.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders.EventBuilder;
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsManager {

    private static AnalyticsManager instance;

    private Tracker tracker;

    private Context context;

    private AnalyticsManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static AnalyticsManager getInstance() {
        if (instance == null) instance = new AnalyticsManager();
        return instance;
    }

    /**
     * Synchronized so concurrent first calls build only one Tracker; it reads the Context set by
     * init, so init should run first.
     */
    synchronized private Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
            tracker = analytics.newTracker(R.xml.tracker);
        }
        return tracker;
    }

    public void trackNotification() {

        Tracker tracker = getTracker();

        EventBuilder eb = new EventBuilder();

        eb.setCategory("PRICE_ALERT");
        eb.setAction("NOTIFY");

        tracker.send(eb.build());

    }

    public void init(Context context) {
        this.context = context;
        this.tracker = getTracker();
    }

    public void trackScreen(Fragment fragment) {
        // The name is set on the shared tracker and is attached to the screen view sent on the
        // next line.
        getTracker().setScreenName(fragment.getClass().getSimpleName());
        getTracker().send(new ScreenViewBuilder().build());
    }

    public void trackSelectorAdd(String label, String name) {
        Tracker tracker = getTracker();

        EventBuilder eb = new EventBuilder();

        eb.setCategory("SELECTOR_ADD");
        // The caller's label becomes the event action, and name becomes the event label.
        eb.setAction(label);
        eb.setLabel(name);

        tracker.send(eb.build());


    }

    public void trackNotificationOpen() {
        Tracker tracker = getTracker();

        EventBuilder eb = new EventBuilder();

        eb.setCategory("PRICE_ALERT");
        eb.setAction("NOTIFY_OPEN");

        tracker.send(eb.build());

    }

    public void trackWidgetAdd(String label, String name) {
        Tracker tracker = getTracker();

        EventBuilder eb = new EventBuilder();

        eb.setCategory("WIDGET_ADD");
        eb.setAction(label);
        eb.setLabel(name);

        tracker.send(eb.build());
    }

}
