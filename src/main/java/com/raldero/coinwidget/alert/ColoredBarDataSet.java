/*
 * Bar data set whose per-bar colour comes from the sign of the matching entry in a separate list,
 * not from the set's colour list.
 */
package com.raldero.coinwidget.alert;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

class ColoredBarDataSet extends BarDataSet {

    final MacdChart owner;
    final List entries;
    final int upColor;
    final int downColor;

    ColoredBarDataSet(MacdChart owner, List yVals, String label, List entries, int upColor, int downColor) {
        super(yVals, label);
        this.owner = owner;
        this.entries = entries;
        this.upColor = upColor;
        this.downColor = downColor;
    }

    // Colours each bar by the sign of its value
    @Override
    public int getColor(int index) {
        // An index past the end of the list yields 0, a fully transparent colour.
        if(entries.size() <= index) return 0;
        float y = ((BarEntry) entries.get(index)).getY();
        // A value of exactly 0 counts as up.
        return y >= 0f ? upColor : downColor;
    }
}
