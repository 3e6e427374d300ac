/*
 * Listens for point selection on a chart and hands each event to the StochRsiChart it was built
 * with, which does all of the title work.
 */
package com.raldero.coinwidget.alert;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Passes the selected entry to StochRsiChart.updateTitle, and null when the selection is cleared.
 */
class StochRsiSelectionListener implements OnChartValueSelectedListener {

    /**
     * Neither callback checks for null, so this must be set when the listener is created.
     */
    final StochRsiChart presenter;

    StochRsiSelectionListener(StochRsiChart presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNothingSelected() {
        presenter.updateTitle(null);
    }

    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
        presenter.updateTitle(entry);
    }
}
