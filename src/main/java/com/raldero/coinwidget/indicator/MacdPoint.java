package com.raldero.coinwidget.indicator;

/**
 * Holds one step of a MACD calculation. close is fixed at construction and has no setter; every
 * other value starts at 0 until its setter runs.
 */
public class MacdPoint {

    float close;
    float longEma;
    float shortEma;
    float histogram;
    float macd;
    float signal;

    public MacdPoint(float close) {
        this.close = close;
    }

    public float getClose() {
        return close;
    }

    public void setLongEma(float longEma) {
        this.longEma = longEma;
    }

    public float getLongEma() {
        return longEma;
    }

    public void setShortEma(float shortEma) {
        this.shortEma = shortEma;
    }

    public float getShortEma() {
        return shortEma;
    }

    public void setHistogram(float histogram) {
        this.histogram = histogram;
    }

    public float getHistogram() {
        return histogram;
    }

    public void setMacd(float macd) {
        this.macd = macd;
    }

    public float getMacd() {
        return macd;
    }

    public void setSignal(float signal) {
        this.signal = signal;
    }

    public float getSignal() {
        return signal;
    }
}
