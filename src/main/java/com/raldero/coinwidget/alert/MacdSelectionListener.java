/*
 * Keeps the MACD title in step with tap selection; clearing the selection shows the periods alone.
 */
package com.raldero.coinwidget.alert;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

class MacdSelectionListener implements OnChartValueSelectedListener {

    final MacdChart chart;

    MacdSelectionListener(MacdChart chart) {
        this.chart = chart;
    }

    @Override
    public void onNothingSelected() {
        this.chart.updateTitle(null);
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Uses the selected X as a list index into the histogram, so the title shows the histogram
        // value at that position whichever line was tapped.
        this.chart.updateTitle(this.chart.data.getHistogram().get((int) e.getX()));
    }
}
