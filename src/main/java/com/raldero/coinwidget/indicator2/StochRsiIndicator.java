/*
 * Maps each close to a stochastic RSI value between 0 and 1. Each added candle becomes an RsiState
 * whose RSI uses the same steps as RsiIndicator. normalize then places that RSI between the lowest
 * and highest RSI of the last day states. The result is stored in both a ValueHolder list and a
 * chart entry list, each indexed like points.
 */
package com.raldero.coinwidget.indicator2;

import androidx.core.util.Pair;

import com.raldero.coinwidget.data.common.GenericOHLC;
import com.raldero.coinwidget.indicator.RsiState;
import com.raldero.coinwidget.indicator.ValueHolder;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * StochRsi
 *  - rsi 계산은 다음과 같다.
 *   - gain = (previous gain * (days - 1) + current gain) / days
 *   - loss = (previous loss * (days - 1) + current loss) / days
 *   - rsi = 100 – (100 / (1 + (avgGain / avgLoss)));
 *
 *  최근 day 개의 rsi 중 가장 높고 낮은 값을 기준으로 현재 rsi 를 0에서 1 사이로 변환한다.
 */
public class StochRsiIndicator extends BaseIndicator {

    private int day;
    /**
     * The index for the next state; it equals the size of all three lists until clear resets them.
     */
    private int count = 0;
    private List<RsiState> points = new ArrayList<>();
    private List<ValueHolder> stochPoints = new ArrayList<>();
    private List<Entry> entries = new ArrayList<>();

    private FieldAccessor<RsiState> gainAccessor = new StochRsiGainAccessor(this);
    private FieldAccessor<RsiState> lossAccessor = new StochRsiLossAccessor(this);

    public StochRsiIndicator(int day) {
        this.day = day;
    }

    /**
     * If the window's RSI runs from 30 to 70 and the current RSI is 50, the result is (50 - 30) /
     * 40 = 0.5. A flat window gives 0. So does every index before the window fills, because the
     * range then comes back as 0 and 0.
     */
    private float normalize(List<RsiState> points, int day, float value, int index) {
        Pair<Float, Float> pair = this.getWindowRange(points, day, index);
        float min = pair.first;
        float max = pair.second;
        float scope = (max - min);

        if (scope == 0) {
            return 0f;
        }
        return (value - min) / (max - min);
    }

    /**
     * Returns the mean of the day values ending at index; it is used only at index == day to seed
     * the averages.
     */
    private <T> float sma(List<T> points, int day, int index, FieldAccessor<T> accessor) {
        float sum = 0f;
        for (int i = index - day + 1; i <= index; i++) {
            sum += accessor.getValue(points.get(i));
        }
        return sum / day;
    }

    /**
     * Returns min then max of RSI over the day points ending at index, or zeros when the window is
     * not yet full of computed RSI values.
     */
    private Pair<Float, Float> getWindowRange(List<RsiState> points, int day, int index) {
        // With day 14, the first real range is at index 27, taken over indexes 14 to 27.
        if (points.size() < day || index < 2 * day - 1) {
            return new Pair<>(0f, 0f);
        }
        // RSI is never negative, so starting max at 0 cannot exceed the true maximum.
        float max = 0f;
        float min = Float.MAX_VALUE;
        // RSI is computed from index day on, so the first full window ends at index 2 * day - 1.
        for (int i = index - (day - 1); i < index + 1; i++) {
            RsiState tmp = points.get(i);
            max = Math.max(max, tmp.getRsi());
            min = Math.min(min, tmp.getRsi());
        }
        return new Pair<>(min, max);
    }

    private void updateRsi(RsiState c, int index, float close) {
        c.setClose(close);

        // The first state only records its close, because a gain or loss needs a previous close.
        if (index == 0) {
            return;
        }
        RsiState p = this.points.get(index - 1);
        float diff = c.getClose() - p.getClose();
        c.setGain(diff > 0 ? diff : 0);
        c.setLoss(diff < 0 ? -diff : 0);
        float avgGain;
        float avgLoss;
        // At index day, the window covers the gains of indexes 1 to day and leaves out the first
        // state's unset gain. Later indexes smooth the average as (previous * (day - 1) + current)
        // / day.
        if (index == this.day) {
            avgGain = this.sma(this.points, this.day, index, gainAccessor);
            avgLoss = this.sma(this.points, this.day, index, lossAccessor);
        } else if (index > this.day) {
            avgGain = (p.getAvgGain() * (this.day - 1) + c.getGain()) / this.day;
            avgLoss = (p.getAvgLoss() * (this.day - 1) + c.getLoss()) / this.day;
        } else {
            return;
        }
        c.setAvgGain(avgGain);
        c.setAvgLoss(avgLoss);
        // When no losses are averaged, the RSI is set to 100.
        if (avgLoss != 0f) {
            c.setRsi(100f - (100 / (1f + (avgGain / avgLoss))));
        } else {
            c.setRsi(100f);
        }
    }

    @Override
    public Pair<Boolean, String> validate(float value) {
        return Pair.create(false, "");
    }

    @Override
    public List<? extends Entry> getEntries() {
        return this.entries;
    }

    @Override
    public void addValues(float open, float high, float low, float close, float volume) {
        RsiState c = new RsiState();
        this.points.add(c);
        // The RSI must be stored in c before normalize runs, because the window it scans ends at
        // this same state.
        this.updateRsi(c, this.count, close);

        float k = this.normalize(this.points, this.day, c.getRsi(), this.count);
        this.stochPoints.add(new ValueHolder(k));
        this.entries.add(new Entry(this.count, k));
        this.count++;

        this.notifyChanged();
    }

    /**
     * Recomputes the RSI and k at index only. Later states keep averages and k values derived from
     * the old close. Indexes at or past the end are ignored.
     */
    public void updateValues(int index, float open, float high, float low, float close, float volume) {
        if (this.points.size() <= index) {
            return;
        }
        RsiState c = this.points.get(index);
        this.updateRsi(c, index, close);
        float k = this.normalize(this.points, this.day, c.getRsi(), index);
        this.stochPoints.get(index).setValue(k);
        this.entries.get(index).setY(k);
        this.notifyPointChanged(index);
    }

    @Override
    public void updateCandle(int index, GenericOHLC generic) {
        this.updateValues(index, (float)generic.getOpen(), (float)generic.getHigh(), (float)generic.getLow(), (float)generic.getClose(), (float)generic.getVolume());
    }

    @Override
    public void addCandle(GenericOHLC genericOHLC) {
        // Only the close is used; the clamped high and low and the zero volume are ignored.
        this.addValues((float) genericOHLC.getOpen(), (float) Math.max(genericOHLC.getOpen(), genericOHLC.getHigh()), (float) Math.min(genericOHLC.getOpen(), genericOHLC.getLow()), (float) genericOHLC.getClose(), 0f);
    }

    @Override
    public void clear() {
        // All three lists and count reset together, so indexes stay aligned when candles are added
        // again.
        this.points.clear();
        this.stochPoints.clear();
        this.entries.clear();
        this.count = 0;
        this.notifyCleared();
    }

    public int getDay() {
        return day;
    }

    public List<Entry> getStochEntries() {
        return entries;
    }
}
