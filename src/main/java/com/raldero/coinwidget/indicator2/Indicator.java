/*
 * The contract every indicator series meets. Candles are appended or rewritten by index, and
 * entries are exposed for charting. Listeners hear of single-point changes, whole-series changes
 * and clears.
 */
package com.raldero.coinwidget.indicator2;

import androidx.core.util.Pair;

import com.raldero.coinwidget.data.common.GenericOHLC;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface Indicator {

    Pair<Boolean, String> validate(float value);

    List<? extends Entry> getEntries();

    void addValues(float open, float high, float low, float close, float volume);

    void updateCandle(int index, GenericOHLC generic);

    void addCandle(GenericOHLC genericOHLC);

    void clear();

    interface IndicatorListener {

        void onPointChanged(int index);

        void onChanged();

        void onCleared();
    }
}
