/*
 * Supplies each RsiState's gain to the simple average that seeds StochRsiIndicator's average gain
 * at index day.
 */
package com.raldero.coinwidget.indicator2;

import com.raldero.coinwidget.indicator.RsiState;

class StochRsiGainAccessor implements FieldAccessor<RsiState> {
    final StochRsiIndicator indicator;

    StochRsiGainAccessor(StochRsiIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public float getValue(RsiState r) {
        return r.getGain();
    }
}
