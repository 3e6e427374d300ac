/*
 * Gson-mapped candle that implements OHLC. Its high and low start at extreme values, and their
 * setters only ever widen the range. That lets one candle be built from many prices by calling
 * setHigh and setLow for each one, while Gson sets the fields directly from JSON without going
 * through the setters.
 */
package com.raldero.coinwidget.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.raldero.coinwidget.data.common.OHLC;

@Keep
public class PoloniexOHLC implements OHLC {
    @SerializedName("date")
    private long date;
    /**
     * Starts at Integer.MIN_VALUE, so the first setHigh always takes the new value. Until then
     * getHigh returns -2147483648.0.
     */
    @SerializedName("high")
    private double high = Integer.MIN_VALUE;
    /**
     * Starts at Integer.MAX_VALUE, so the first setLow always takes the new value. Until then
     * getLow returns 2147483647.0.
     */
    @SerializedName("low")
    private double low  = Integer.MAX_VALUE;
    @SerializedName("open")
    private double open;
    @SerializedName("close")
    private double close;
    @SerializedName("volume")
    private double volume;
    @SerializedName("quoteVolume")
    private double quoteVolume;
    @SerializedName("weightedAverage")
    private double weightedAverage;

    @Override
    public double getClose() {
        return close;
    }

    @Override
    public long getDate() {
        return date;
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
    public double getOpen() {
        return open;
    }

    public double getQuoteVolume() {
        return quoteVolume;
    }

    @Override
    public double getVolume() {
        return volume;
    }

    public double getWeightedAverage() {
        return weightedAverage;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /**
     * Keeps the larger value: with high 10, setHigh(8) leaves 10. Lowering the high takes a new
     * instance.
     */
    public void setHigh(double high) {
        this.high = Math.max(this.high, high);
    }

    /**
     * Keeps the smaller value: with low 5, setLow(7) leaves 5.
     */
    public void setLow(double low) {
        this.low = Math.min(this.low, low);
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public void setQuoteVolume(double quoteVolume) {
        this.quoteVolume = quoteVolume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public void setWeightedAverage(double weightedAverage) {
        this.weightedAverage = weightedAverage;
    }

    /**
     * Labels its output ChartData, not the class name.
     */
    @Override
    public String toString() {
        return "ChartData{" +
                "date=" + date +
                ", high=" + high +
                ", low=" + low +
                ", open=" + open +
                ", close=" + close +
                ", volume=" + volume +
                ", quoteVolume=" + quoteVolume +
                ", weightedAverage=" + weightedAverage +
                '}';
    }
}
