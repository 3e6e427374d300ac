/*
 * Forwards chart selection to RsiChart.showValue: a selected entry puts its value in the title,
 * and clearing the selection shows only the period.
 */
package com.raldero.coinwidget.alert;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

class RsiSelectionListener implements OnChartValueSelectedListener {

    final RsiChart presenter;

    RsiSelectionListener(RsiChart presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNothingSelected() {
        presenter.showValue(null);
    }

    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
        presenter.showValue(entry);
    }
}
