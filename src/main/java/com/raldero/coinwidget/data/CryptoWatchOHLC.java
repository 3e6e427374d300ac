/*
 * Candle implementing the OHLC interface, built from the string arrays parsed by
 * CryptoWatchOHLCList. It holds time, open, high, low, close and volume as plain fields that any
 * setter may overwrite. @Keep stops code shrinking from removing or renaming the class.
 */
package com.raldero.coinwidget.data;

import androidx.annotation.Keep;

import com.raldero.coinwidget.data.common.OHLC;

@Keep
public class CryptoWatchOHLC implements OHLC {
    // Candle fields in API order: close time, open, high, low, close, volume
    private long m_time;
    private double m_open;
    private double m_high;
    private double m_low;
    private double m_close;
    private double m_volume;

    public CryptoWatchOHLC() {
    }

    /**
     * Volume arrives as a float and is widened into the double field, so it carries only float
     * precision even though the setter takes a double.
     */
    public CryptoWatchOHLC(long closeTime, double openPrice, double highPrice,
                           double lowPrice, double closePrice, float volume) {
        m_time = closeTime;
        m_open = openPrice;
        m_high = highPrice;
        m_low = lowPrice;
        m_close = closePrice;
        m_volume = volume;
    }

    @Override
    public double getClose() {
        return m_close;
    }

    @Override
    public long getDate() {
        return m_time;
    }

    @Override
    public double getHigh() {
        return m_high;
    }

    @Override
    public double getLow() {
        return m_low;
    }

    @Override
    public double getOpen() {
        return m_open;
    }

    @Override
    public double getVolume() {
        return m_volume;
    }

    /**
     * Collapses the candle to a flat bar at one price. Time and volume keep their values.
     */
    public void reset(double price) {
        m_low = m_high = m_open = m_close = price;
    }

    public void setClose(double close) {
        m_close = close;
    }

    public void setDate(long date) {
        m_time = date;
    }

    public void setHigh(double high) {
        m_high = high;
    }

    public void setLow(double low) {
        m_low = low;
    }

    public void setOpen(double open) {
        m_open = open;
    }

    public void setVolume(double volume) {
        m_volume = volume;
    }

    /**
     * Lists the fields in the same order as the constructor arguments, for logging.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CryptoWatchOHLC").append('{');
        builder.append("time=").append(m_time);
        builder.append(", open=").append(m_open);
        builder.append(", high=").append(m_high);
        builder.append(", low=").append(m_low);
        builder.append(", close=").append(m_close);
        builder.append(", volume=").append(m_volume);
        builder.append('}');
        return builder.toString();
    }
}
