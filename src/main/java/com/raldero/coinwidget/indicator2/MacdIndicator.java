/*
 * Builds MACD chart series from a stream of closes. Each added candle becomes a MacdPoint at the
 * next index, and updateMacd fills its values from that point and the one before. The histogram,
 * MACD line and signal are then copied into three entry lists whose x is the index. All four lists
 * grow together, so one index names the same candle in each of them.
 */
package com.raldero.coinwidget.indicator2;

import androidx.core.util.Pair;

import com.raldero.coinwidget.data.common.GenericOHLC;
import com.raldero.coinwidget.indicator.MacdPoint;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Computes MACD per candle into a MacdPoint: the short and long EMAs, the MACD line, the signal
 * line and the histogram.
 */
public class MacdIndicator extends BaseIndicator {
    private int shortPeriod, longPeriod, signalPeriod;
    /**
     * The index the next point gets; it matches points.size() until clear resets both.
     */
    private int count = 0;
    private List<MacdPoint> points = new ArrayList<>();
    private List<BarEntry> histogram = new ArrayList<>();
    private List<Entry> macdLine = new ArrayList<>();
    private List<Entry> signalLine = new ArrayList<>();

    /**
     * These accessors let the shared sma routine average either closeAccessor's values, for the
     * EMA seeds, or the MACD line, for the signal seed.
     */
    private FieldAccessor<MacdPoint> closeAccessor = new CloseAccessor(this);
    private FieldAccessor<MacdPoint> macdLineAccessor = new MacdLineAccessor(this);


    public MacdIndicator(int shortPeriod, int longPeriod, int signalPeriod) {
        this.shortPeriod = shortPeriod;
        this.longPeriod = longPeriod;
        this.signalPeriod = signalPeriod;
    }

    /**
     * Exponential smoothing with alpha = 2 / (day + 1). For day 12, alpha is about 0.154, so v 100
     * after p 90 gives about 91.54.
     */
    private float ema(float v, float p, int day) {
        float alpha = 2f / (day + 1f);
        return alpha * v + (1f - alpha) * p;
    }

    /**
     * Returns the mean of the day values ending at index, so index must be at least day - 1. For
     * example, values 1, 2, 3 with day 3 and index 2 give 2.
     */
    private <T> float sma(List<T> points, int day, int index, FieldAccessor<T> accessor) {
        float sum = 0f;
        for (int i = index - day + 1; i <= index; i++) {
            sum += accessor.getValue(points.get(i));
        }
        return sum / day;
    }

    private void updateMacd(MacdPoint c, int index, float close) {
        MacdPoint p;
        // The first point has no predecessor, so p stays null there.
        if (index < 1) {
            p = null;
        } else {
            p = this.points.get(index - 1);
        }

        // Each EMA is seeded with a simple average at the index where exactly period values exist,
        // then smoothed from the previous point's EMA. Before the seed index it is left unset.
        // With short 12, the first short EMA is at index 11.
        if (index == shortPeriod - 1) {
            c.setShortEma(this.sma(this.points, shortPeriod, index, closeAccessor));
        } else if (index > shortPeriod - 1) {
            c.setShortEma(this.ema(close, p.getShortEma(), shortPeriod));
        }

        if (index == longPeriod - 1) {
            c.setLongEma(this.sma(this.points, longPeriod, index, closeAccessor));
        } else if (index > longPeriod - 1) {
            c.setLongEma(this.ema(close, p.getLongEma(), longPeriod));
        }

        // The MACD line is written only once both EMAs are positive; until then macd keeps its
        // current value.
        if (c.getLongEma() > 0f && c.getShortEma() > 0f) {
            c.setMacd(c.getShortEma() - c.getLongEma());
        }

        // The signal is seeded at index longPeriod + signalPeriod - 1 from the MACD values of the
        // signalPeriod points ending there, then smoothed from the previous signal. With long 26
        // and signal 9, the seed is at index 34 and averages indexes 26 to 34.
        if (index == longPeriod + signalPeriod - 1) {
            c.setSignal(this.sma(this.points, signalPeriod, index, macdLineAccessor));
        } else if (index > longPeriod + signalPeriod - 1) {
            c.setSignal(this.ema(c.getMacd(), p.getSignal(), signalPeriod));
        }

        // The histogram is set only when both MACD and signal are non-zero; otherwise it keeps its
        // current value.
        if (c.getMacd() != 0f && c.getSignal() != 0f) {
            c.setHistogram(c.getMacd() - c.getSignal());
        }
    }

    @Override
    public Pair<Boolean, String> validate(float value) {
        return Pair.create(false, "");
    }

    @Override
    public List<? extends Entry> getEntries() {
        return this.histogram;
    }

    @Override
    public void addValues(float open, float high, float low, float close, float volume) {
        MacdPoint c = new MacdPoint(close);
        this.points.add(c);
        // Any exception from the calculation is printed, and the point is still added with
        // whatever values it holds, which keeps all lists the same length.
        try {
            this.updateMacd(c, this.count, close);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.histogram.add(new BarEntry(this.count, c.getHistogram()));
        this.macdLine.add(new Entry(this.count, c.getMacd()));
        this.signalLine.add(new Entry(this.count, c.getSignal()));
        this.count++;

        this.notifyChanged();
    }

    /**
     * Recomputes only the point at index, using its stored predecessor. Points after it keep
     * values derived from its earlier close. Indexes at or past the end are ignored.
     */
    public void updateValues(int index, float open, float high, float low, float close, float volume) {
        if (this.points.size() <= index) {
            return;
        }
        MacdPoint c = this.points.get(index);
        this.updateMacd(c, index, close);

        this.histogram.get(index).setY(c.getHistogram());
        this.macdLine.get(index).setY(c.getMacd());
        this.signalLine.get(index).setY(c.getSignal());
        this.notifyPointChanged(index);
    }

    @Override
    public void updateCandle(int index, GenericOHLC generic) {
        this.updateValues(index, (float)generic.getOpen(), (float)generic.getHigh(), (float)generic.getLow(), (float)generic.getClose(), (float)generic.getVolume());
    }

    @Override
    public void addCandle(GenericOHLC genericOHLC) {
        // High and low are clamped around the open as in the other indicators, but only the close
        // feeds the MACD.
        this.addValues((float) genericOHLC.getOpen(), (float) Math.max(genericOHLC.getOpen(), genericOHLC.getHigh()), (float) Math.min(genericOHLC.getOpen(), genericOHLC.getLow()), (float) genericOHLC.getClose(), 0f);
    }

    @Override
    public void clear() {
        // All four lists and count reset together, so indexes restart at 0. Listeners are then
        // told and removed.
        this.histogram.clear();
        this.macdLine.clear();
        this.points.clear();
        this.signalLine.clear();
        this.count = 0;
        this.notifyCleared();
    }

    public int getLongPeriod() {
        return longPeriod;
    }

    public int getShortPeriod() {
        return shortPeriod;
    }

    public List<BarEntry> getHistogram() {
        return histogram;
    }

    public List<Entry> getMacdLine() {
        return macdLine;
    }

    public int getSignalPeriod() {
        return signalPeriod;
    }

    public List<Entry> getSignalLine() {
        return signalLine;
    }
}
