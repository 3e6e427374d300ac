/*
 * Candle stored in Realm, copied from a PoloniexOHLC or any OHLC. Each public getter and setter
 * goes through a realmGet$ or realmSet$ accessor; on a plain instance these read and write the
 * fields, and Realm's generated proxy subclass overrides them for objects managed by a realm.
 */
package com.raldero.coinwidget.db;

import androidx.annotation.Keep;

import com.raldero.coinwidget.data.PoloniexOHLC;
import com.raldero.coinwidget.data.common.OHLC;

import io.realm.RealmObject;
import io.realm.com_raldero_coinwidget_db_RealmOHLCRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

@Keep
public class RealmOHLC extends RealmObject implements com_raldero_coinwidget_db_RealmOHLCRealmProxyInterface {

    /**
     * RealmHelper passes this as the schema version of every candle file; Realm needs a higher
     * version and a migration when the stored fields change.
     */
    public final static int VERSION = 1;

    private long date;
    private double open;
    private double high;
    private double low;
    private double close;
    private double volume;

    /**
     * Only a generated proxy subclass passes the instanceof check; it then gets its realm context
     * injected.
     */
    public RealmOHLC() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Volume comes from the Poloniex quote volume, not a plain volume value.
     */
    public static RealmOHLC convert(PoloniexOHLC ohlc) {
        RealmOHLC o = new RealmOHLC();
        o.realmSet$date(ohlc.getDate());
        o.realmSet$open(ohlc.getOpen());
        o.realmSet$high(ohlc.getHigh());
        o.realmSet$low(ohlc.getLow());
        o.realmSet$volume(ohlc.getQuoteVolume());
        o.realmSet$close(ohlc.getClose());
        return o;
    }

    /**
     * Copies each field one by one through the setter accessors.
     */
    public static RealmOHLC convert(OHLC ohlc) {
        RealmOHLC o = new RealmOHLC();
        o.realmSet$date(ohlc.getDate());
        o.realmSet$open(ohlc.getOpen());
        o.realmSet$high(ohlc.getHigh());
        o.realmSet$low(ohlc.getLow());
        o.realmSet$volume(ohlc.getVolume());
        o.realmSet$close(ohlc.getClose());
        return o;
    }

    public long getDate() {
        return realmGet$date();
    }

    public void setDate(long date) {
        realmSet$date(date);
    }

    public double getOpen() {
        return realmGet$open();
    }

    public void setOpen(double open) {
        realmSet$open(open);
    }

    public double getHigh() {
        return realmGet$high();
    }

    public void setHigh(double high) {
        realmSet$high(high);
    }

    public double getLow() {
        return realmGet$low();
    }

    public void setLow(double low) {
        realmSet$low(low);
    }

    public double getClose() {
        return realmGet$close();
    }

    public void setClose(double close) {
        realmSet$close(close);
    }

    public double getVolume() {
        return realmGet$volume();
    }

    public void setVolume(double volume) {
        realmSet$volume(volume);
    }

    /**
     * Fields are read through the accessors, so a managed object prints its stored values.
     */
    @Override
    public String toString() {
        return "RealmOHLC{" +
            "date=" + realmGet$date() +
            ", open=" + realmGet$open() +
            ", high=" + realmGet$high() +
            ", low=" + realmGet$low() +
            ", close=" + realmGet$close() +
            ", volume=" + realmGet$volume() +
            '}';
    }

    @Override
    public long realmGet$date() {
        return date;
    }

    @Override
    public double realmGet$open() {
        return open;
    }

    @Override
    public double realmGet$high() {
        return high;
    }

    @Override
    public double realmGet$low() {
        return low;
    }

    @Override
    public double realmGet$close() {
        return close;
    }

    @Override
    public double realmGet$volume() {
        return volume;
    }

    public void realmSet$date(long value) {
        date = value;
    }

    @Override
    public void realmSet$open(double value) {
        open = value;
    }

    @Override
    public void realmSet$high(double value) {
        high = value;
    }

    @Override
    public void realmSet$low(double value) {
        low = value;
    }

    @Override
    public void realmSet$close(double value) {
        close = value;
    }

    @Override
    public void realmSet$volume(double value) {
        volume = value;
    }
}
