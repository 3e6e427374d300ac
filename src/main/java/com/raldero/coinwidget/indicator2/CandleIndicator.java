/*
 * Keeps a chart series of candles and a parallel series of volume bars, one pair per added candle,
 * with x set to the insertion position. addValues appends a pair and posts a deferred change
 * notice. updateValues rewrites an existing pair in place and posts a deferred per-point notice.
 * clear empties both lists and detaches the listeners.
 */
package com.raldero.coinwidget.indicator2;

import androidx.core.util.Pair;

import com.raldero.coinwidget.data.common.GenericOHLC;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class CandleIndicator extends BaseIndicator {

    private List<CandleEntry> candles = new ArrayList<>();
    private List<BarEntry> volumes = new ArrayList<>();
    /**
     * Next x position; it equals the number of candles held and returns to 0 on clear.
     */
    private int count = 0;

    @Override
    public Pair<Boolean, String> validate(float value) {
        return Pair.create(false, "");
    }

    @Override
    public List<? extends Entry> getEntries() {
        return null;
    }

    @Override
    public void addValues(float open, float high, float low, float close, float volume) {
        // CandleEntry takes shadow high, shadow low, open and close in that order, which is why
        // high and low come before open here.
        this.candles.add(new CandleEntry(count, high, low, open, close));
        this.volumes.add(new BarEntry(this.count, volume));
        this.count++;

        this.notifyChanged();
    }

    public void updateValues(int index, float open, float high, float low, float close, float volume) {
        // Indexes at or past the end are ignored rather than appended.
        if (this.candles.size() <= index) {
            return;
        }
        CandleEntry c = this.candles.get(index);
        c.setX(index);
        c.setOpen(open);
        c.setHigh(high);
        c.setLow(low);
        c.setClose(close);

        // The volume bar is rewritten as a single-value stack, keeping the same entry object.
        this.volumes.get(index).setVals(new float[] {volume});
        this.notifyPointChanged(index);
    }

    @Override
    public void updateCandle(int index, GenericOHLC generic) {
        this.updateValues(index, (float) generic.getOpen(), (float) generic.getHigh(), (float) generic.getLow(), (float) generic.getClose(), (float)generic.getVolume());
    }

    @Override
    public void addListener(IndicatorListener l) {
        this.listeners.add(l);
    }

    @Override
    public void addCandle(GenericOHLC genericOHLC) {
        // High is raised to at least the open and low lowered to at most the open, so the shadows
        // span the open. For example, open 10, high 9, low 8 gives high 10 and low 8. Volume is
        // passed as 0.
        this.addValues((float) genericOHLC.getOpen(), (float) Math.max(genericOHLC.getOpen(), genericOHLC.getHigh()), (float) Math.min(genericOHLC.getOpen(), genericOHLC.getLow()), (float) genericOHLC.getClose(), 0f);
    }

    @Override
    public void clear() {
        this.candles.clear();
        this.volumes.clear();
        this.count = 0;
        this.notifyCleared();
    }

    public List<BarEntry> getVolumes() {
        return volumes;
    }

    public List<CandleEntry> getCandles() {
        return candles;
    }
}
