/*
 * Mutable candle for one time bucket, giving the OHLC interface its date, open, high, low, close
 * and volume. Values can be set one by one, or all four prices can be collapsed to one value with
 * reset. @Keep holds the class through code shrinking.
 */
package com.raldero.coinwidget.data;

import androidx.annotation.Keep;

import com.raldero.coinwidget.data.common.OHLC;

@Keep
public class BinanceOHLC implements OHLC {
    private long m_time;
    private double m_open;
    private double m_high;
    private double m_low;
    private double m_close;
    private double m_volume;

    public BinanceOHLC() {
    }

    /**
     * volume arrives as a float and is widened to double when stored.
     */
    public BinanceOHLC(long time, double open, double high, double low, double close, float volume) {
        this.m_time = time;
        this.m_open = open;
        this.m_high = high;
        this.m_low = low;
        this.m_close = close;
        this.m_volume = volume;
    }

    @Override
    public double getClose() {
        return this.m_close;
    }

    @Override
    public long getDate() {
        return this.m_time;
    }

    @Override
    public double getHigh() {
        return this.m_high;
    }

    @Override
    public double getLow() {
        return this.m_low;
    }

    @Override
    public double getOpen() {
        return this.m_open;
    }

    @Override
    public double getVolume() {
        return this.m_volume;
    }

    /**
     * Sets open, high, low and close to one price and leaves time and volume as they are, so
     * reset(42.0) gives a flat bar at 42.0 in all four.
     */
    public void reset(double price) {
        m_open = m_high = m_low = m_close = price;
    }

    public void setClose(double close) {
        this.m_close = close;
    }

    public void setDate(long time) {
        this.m_time = time;
    }

    public void setHigh(double high) {
        this.m_high = high;
    }

    public void setLow(double low) {
        this.m_low = low;
    }

    public void setOpen(double open) {
        this.m_open = open;
    }

    public void setVolume(double volume) {
        this.m_volume = volume;
    }
}
