/*
 * Supplies each RsiState's loss to the simple average that seeds RsiIndicator's average loss at
 * index day.
 */
package com.raldero.coinwidget.indicator2;

import com.raldero.coinwidget.indicator.RsiState;

class RsiLossAccessor implements FieldAccessor<RsiState> {

    final RsiIndicator indicator;

    RsiLossAccessor(RsiIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public float getValue(RsiState r) {
        return r.getLoss();
    }
}
