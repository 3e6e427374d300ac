/*
 * Turns a stream of closes into an RSI chart series. Each added candle becomes an RsiState at the
 * next index. updateRsi derives its gain, loss, averages and RSI from that state and the one
 * before, and the RSI is copied into an entry whose x is the index. validate describes where a
 * value sits against the configured bounds.
 */
package com.raldero.coinwidget.indicator2;

import androidx.core.util.Pair;

import com.raldero.coinwidget.data.common.GenericOHLC;
import com.raldero.coinwidget.indicator.RsiState;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 상대 강도 지수(Relative Strength Index, RSI)를 계산한다. 값은 0에서 100 사이이다.
 * <p>
 * 종가의 상승폭(gain)과 하락폭(loss)을 구하고, day 번째 데이터에서 단순 평균으로 시작한 뒤
 * 이후에는 (이전 평균 * (day - 1) + 현재 값) / day 로 평균을 갱신한다.
 * rsi = 100 – (100 / (1 + (avgGain / avgLoss))), avgLoss 가 0이면 100 이다.
 */
public class RsiIndicator extends BaseIndicator {
    private int day;
    /**
     * The index for the next state; it equals points.size() until clear resets both.
     */
    private int count = 0;
    private final int lowerBound;
    private final int upperBound;
    private List<RsiState> points = new ArrayList<>();
    private List<Entry> rsiEntries = new ArrayList<>();

    private FieldAccessor<RsiState> gainAccessor = new RsiGainAccessor(this);
    private FieldAccessor<RsiState> lossAccessor = new RsiLossAccessor(this);

    public RsiIndicator(int day, int upperBound, int lowerBound) {
        this.day = day;
        this.upperBound = upperBound;
        this.lowerBound = lowerBound;
    }

    /**
     * Returns the mean of the day values ending at index; the caller uses it only at index == day.
     */
    private <T> float sma(List<T> points, int day, int index, FieldAccessor<T> accessor) {
        float sum = 0f;
        for (int i = index - day + 1; i <= index; i++) {
            sum += accessor.getValue(points.get(i));
        }
        return sum / day;
    }

    private void updateRsi(RsiState c, int index, float close) {
        c.setClose(close);

        // The first state only records its close, because gains and losses need a previous close
        // and so start at index 1.
        if (index == 0) {
            return;
        }
        RsiState p = this.points.get(index - 1);
        float diff = c.getClose() - p.getClose();
        c.setGain(diff > 0 ? diff : 0);
        c.setLoss(diff < 0 ? -diff : 0);
        float avgGain;
        float avgLoss;
        // At index day, the window covers indexes 1 to day, which are exactly the day gains that
        // exist, so the first state's unset gain is left out. With day 14, the first RSI is at
        // index 14.
        if (index == this.day) {
            avgGain = this.sma(this.points, this.day, index, gainAccessor);
            avgLoss = this.sma(this.points, this.day, index, lossAccessor);
        } else if (index > this.day) {
            // Later averages are smoothed. With day 14, a previous average of 2 and a current gain
            // of 0.6, the new average is (2 * 13 + 0.6) / 14 = 1.9.
            avgGain = (p.getAvgGain() * (this.day - 1) + c.getGain()) / this.day;
            avgLoss = (p.getAvgLoss() * (this.day - 1) + c.getLoss()) / this.day;
        } else {
            return;
        }
        c.setAvgGain(avgGain);
        c.setAvgLoss(avgLoss);
        // avgGain 2 and avgLoss 1 give 100 - 100 / 3, about 66.67. With no losses in the average
        // the RSI is set to 100, even when the gains are zero too.
        if (avgLoss != 0f) {
            c.setRsi(100f - (100 / (1f + (avgGain / avgLoss))));
        } else {
            c.setRsi(100f);
        }
    }

    @Override
    public Pair<Boolean, String> validate(float value) {
        // The Boolean is true on every path; only the message varies. With bounds 30 and 70, 25.5
        // gives "Value : 25.50 < [30]", 75 gives "Value : [70] < 75.00", and 50 gives "Value :
        // [30] < 50.00 < [70] ".
        boolean valid = true;
        String msg;

        if (lowerBound > value) {
            msg = String.format(Locale.US, "Value : %.2f < [%s]", value, this.lowerBound);
        } else if (upperBound < value) {
            msg = String.format(Locale.US, "Value : [%s] < %.2f", this.upperBound, value);
        } else {
            msg = String.format(Locale.US, "Value : [%s] < %.2f < [%s] ", this.lowerBound, value, this.upperBound);
        }
        return Pair.create(valid, msg);
    }

    @Override
    public List<? extends Entry> getEntries() {
        return this.rsiEntries;
    }

    @Override
    public void addValues(float open, float high, float low, float close, float volume) {
        RsiState c = new RsiState();
        this.points.add(c);
        this.updateRsi(c, this.count, close);
        this.rsiEntries.add(new Entry(this.count, c.getRsi()));
        this.count++;

        this.notifyChanged();
    }

    /**
     * Rewrites the close at index and recomputes that state from its predecessor. The next state's
     * gain and loss were computed from the old close and are not redone. Indexes at or past the
     * end are ignored.
     */
    public void updateValues(int index, float open, float high, float low, float close, float volume) {
        if (this.points.size() <= index) {
            return;
        }
        RsiState c = this.points.get(index);
        this.updateRsi(c, index, close);
        this.rsiEntries.get(index).setY(c.getRsi());
        this.notifyPointChanged(index);
    }

    @Override
    public void updateCandle(int index, GenericOHLC generic) {
        this.updateValues(index, (float)generic.getOpen(), (float)generic.getHigh(), (float)generic.getLow(), (float)generic.getClose(), (float)generic.getVolume());
    }

    @Override
    public void addCandle(GenericOHLC genericOHLC) {
        // Only the close reaches the RSI; the clamped high and low and the zero volume are not
        // used here.
        this.addValues((float) genericOHLC.getOpen(), (float) Math.max(genericOHLC.getOpen(), genericOHLC.getHigh()), (float) Math.min(genericOHLC.getOpen(), genericOHLC.getLow()), (float) genericOHLC.getClose(), 0f);
    }

    @Override
    public void clear() {
        this.points.clear();
        // Both lists and count reset together, so the next candle is again index 0 and only
        // records its close.
        this.rsiEntries.clear();
        this.count = 0;
        this.notifyCleared();
    }

    public int getDay() {
        return day;
    }

    public int getLower() {
        return lowerBound;
    }

    public int getUpper() {
        return upperBound;
    }
}
