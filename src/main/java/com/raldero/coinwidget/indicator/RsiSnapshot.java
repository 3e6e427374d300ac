package com.raldero.coinwidget.indicator;

/**
 * Holds one step of an RSI calculation. avgGain is fixed at construction and has no setter; every
 * other value starts at 0 until its setter runs.
 */
public class RsiSnapshot {

    float avgGain;
    float close;
    float avgLoss;
    float rsi;
    float gain;
    float loss;

    public RsiSnapshot(float avgGain) {
        this.avgGain = avgGain;
    }

    public float getAvgGain() {
        return avgGain;
    }

    public void setClose(float close) {
        this.close = close;
    }

    public float getClose() {
        return close;
    }

    public void setAvgLoss(float avgLoss) {
        this.avgLoss = avgLoss;
    }

    public float getAvgLoss() {
        return avgLoss;
    }

    public void setRsi(float rsi) {
        this.rsi = rsi;
    }

    public float getRsi() {
        return rsi;
    }

    public void setGain(float gain) {
        this.gain = gain;
    }

    public float getGain() {
        return gain;
    }

    public void setLoss(float loss) {
        this.loss = loss;
    }

    public float getLoss() {
        return loss;
    }
}
