/*
 * Plain candle holding a date in seconds and five doubles, built either from fields or from a
 * stored RealmOHLC. Every field except open has a setter, so open is the only value fixed once
 * built.
 */
package com.raldero.coinwidget.data.common;

import com.raldero.coinwidget.db.RealmOHLC;

/**
 * Mutable candle handed to charts and indicators. The date is in seconds.
 */
public class GenericOHLC implements OHLC {
    private long date;
    private double open;
    private double high;
    private double low;
    private double close;
    private double volume;

    public GenericOHLC(long date, double open, double high, double low, double close, double volume) {
        this.date = date;
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
        this.volume = volume;
    }

    /**
     * Copies each primitive field by getter into a new candle, so later changes to the copy do not
     * reach the stored row.
     */
    public static GenericOHLC convert(RealmOHLC ohlc) {
        return new GenericOHLC(ohlc.getDate(), ohlc.getOpen(), ohlc.getHigh(), ohlc.getLow(),
                ohlc.getClose(), ohlc.getVolume());
    }

    /**
     * A flat candle at the given date: every price is this close and the volume is 0.
     */
    public GenericOHLC toSimpleCopy(long date) {
        // For example, close 5.0 with date 1200 gives open, high, low and close 5.0 and volume 0
        // at date 1200; this candle is left unchanged.
        return new GenericOHLC(date, close, close, close, close, 0);
    }

    @Override
    public long getDate() {
        return date;
    }

    @Override
    public double getOpen() {
        return open;
    }

    @Override
    public double getHigh() {
        return high;
    }

    @Override
    public double getLow() {
        return low;
    }

    @Override
    public double getClose() {
        return close;
    }

    @Override
    public double getVolume() {
        return volume;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }
}
