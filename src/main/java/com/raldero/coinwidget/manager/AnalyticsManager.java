package com.raldero.coinwidget.manager;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.raldero.coinwidget.R;
import com.google.android.gms.analytics.d_2;
import com.google.android.gms.analytics.e_2;
import com.google.android.gms.analytics.h_2;
import com.google.android.gms.analytics.k;

public class AnalyticsManager {

    private static AnalyticsManager instance;

    private k tracker;

    private Context context;

    private AnalyticsManager() {
    }

    public static AnalyticsManager getInstance() {
        if (instance == null) instance = new AnalyticsManager();
        return instance;
    }

    /**
     * The tracker is built once from context, so init must come first. Synchronized so concurrent
     * first calls build only one tracker.
     */
    synchronized private k getTracker() {
        if (tracker == null) {
            d_2 analytics = d_2.a(context);
            tracker = analytics.a(R.xml.tracker);
        }
        return tracker;
    }

    /**
     * Shares the "PRICE_ALERT" category with trackNotificationOpen; only the second string tells
     * them apart.
     */
    public void trackNotification() {

        k tracker = getTracker();

        e_2 eb = new e_2();

        eb.b("PRICE_ALERT");
        eb.a("NOTIFY");

        tracker.a(eb.a());

    }

    /**
     * The context must be assigned before getTracker, which reads it.
     */
    public void init(Context context) {
        this.context = context;
        this.tracker = getTracker();
    }

    /**
     * Uses the fragment class's simple name, so renaming the class changes the value passed on.
     */
    public void trackScreen(Fragment fragment) {
        getTracker().j(fragment.getClass().getSimpleName());
        getTracker().a(new h_2().a());
    }

    public void trackSelectorAdd(String label, String name) {
        k tracker = getTracker();

        e_2 eb = new e_2();

        eb.b("SELECTOR_ADD");
        eb.a(label);
        eb.c(name);

        tracker.a(eb.a());


    }

    public void trackNotificationOpen() {
        k tracker = getTracker();

        e_2 eb = new e_2();

        eb.b("PRICE_ALERT");
        eb.a("NOTIFY_OPEN");

        tracker.a(eb.a());

    }

    public void trackWidgetAdd(String label, String name) {
        k tracker = getTracker();

        e_2 eb = new e_2();

        eb.b("WIDGET_ADD");
        eb.a(label);
        eb.c(name);

        tracker.a(eb.a());
    }

}
