/*
 * Supplies each RsiState's loss to the simple average that seeds StochRsiIndicator's average loss
 * at index day.
 */
package com.raldero.coinwidget.indicator2;

import com.raldero.coinwidget.indicator.RsiState;

class StochRsiLossAccessor implements FieldAccessor<RsiState> {

    final StochRsiIndicator indicator;

    StochRsiLossAccessor(StochRsiIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public float getValue(RsiState r) {
        return r.getLoss();
    }
}
