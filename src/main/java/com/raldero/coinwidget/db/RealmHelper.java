package com.raldero.coinwidget.db;

import io.realm.u;
import io.realm.y;

import java.util.Locale;

public class RealmHelper {

    /**
     * Clears only the file for this exchange, currency and interval; other combinations keep their
     * data.
     */
    public static void clear(String exchange, String currency, long interval) {
        getRealm(exchange, currency, interval).a(new ClearTransaction());
    }

    public static u getRealm(String exchange, String currency, long interval) {
        return u.b(buildConfig(exchange, currency, interval));
    }

    private static y buildConfig(String exchange, String currency, long interval) {
        y.a_2 builder = new y.a_2();
        builder.a(RealmOHLC.VERSION);
        builder.a(getFileName(exchange, currency, interval));
        return builder.a();
    }

    /**
     * One file per combination, e.g. ("bitfinex", "BTCUSD", 300) gives "bitfinex_BTCUSD_300.db";
     * case is kept as passed.
     */
    public static String getFileName(String exchange, String currency, long interval) {
        return String.format(Locale.US, "%s_%s_%s.db", exchange, currency, interval);
    }
}
