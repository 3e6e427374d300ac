/*
 * Opens a separate Realm file for each exchange, currency and interval, with the schema version
 * taken from RealmOHLC.VERSION. clear runs ClearTransaction on that file, removing every object in
 * it.
 */
package com.raldero.coinwidget.db;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Locale;

public class RealmHelper {

    public static void clear(String exchange, String currency, long interval) {
        getRealm(exchange, currency, interval).executeTransaction(new ClearTransaction());
    }

    public static Realm getRealm(String exchange, String currency, long interval) {
        return Realm.getInstance(buildConfig(exchange, currency, interval));
    }

    private static RealmConfiguration buildConfig(String exchange, String currency, long interval) {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.schemaVersion(RealmOHLC.VERSION);
        builder.name(getFileName(exchange, currency, interval));
        return builder.build();
    }

    /**
     * For example ("bitfinex", "BTCUSD", 300) gives "bitfinex_BTCUSD_300.db".
     */
    public static String getFileName(String exchange, String currency, long interval) {
        return String.format(Locale.US, "%s_%s_%s.db", exchange, currency, interval);
    }
}
