/*
 * Plain float holder with getters and setters for close, gain, loss, their two averages and the
 * resulting rsi, with no calculation of its own. Nothing in the class checks that the values are
 * consistent with one another.
 */
package com.raldero.coinwidget.indicator;

/**
 * One step of an RSI calculation. Every value has a setter, and all start at 0 until set.
 */
public class RsiState {
    private float avgGain;
    private float avgLoss;
    private float close;
    private float gain;
    private float loss;
    private float rsi;

    public float getAvgGain() {
        return avgGain;
    }

    public void setAvgGain(float avgGain) {
        this.avgGain = avgGain;
    }

    public float getAvgLoss() {
        return avgLoss;
    }

    public void setAvgLoss(float avgLoss) {
        this.avgLoss = avgLoss;
    }

    public float getClose() {
        return close;
    }

    public void setClose(float close) {
        this.close = close;
    }

    public float getGain() {
        return gain;
    }

    public void setGain(float gain) {
        this.gain = gain;
    }

    public float getLoss() {
        return loss;
    }

    public void setLoss(float loss) {
        this.loss = loss;
    }

    public float getRsi() {
        return rsi;
    }

    public void setRsi(float rsi) {
        this.rsi = rsi;
    }

    /**
     * Labels each value with an m_ prefix that the field names lack, for example
     * RSI{m_avgGain=0.0, m_avgLoss=0.0, ...} for a fresh object.
     */
    @Override
    public String toString() {
        return "RSI{" +
                "m_avgGain=" + avgGain +
                ", m_avgLoss=" + avgLoss +
                ", m_close=" + close +
                ", m_gain=" + gain +
                ", m_loss=" + loss +
                ", m_rsi=" + rsi +
                '}';
    }
}
