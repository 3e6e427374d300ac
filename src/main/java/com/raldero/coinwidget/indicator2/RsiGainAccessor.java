/*
 * Supplies each RsiState's gain to the simple average that seeds RsiIndicator's average gain at
 * index day.
 */
package com.raldero.coinwidget.indicator2;

import com.raldero.coinwidget.indicator.RsiState;

class RsiGainAccessor implements FieldAccessor<RsiState> {
    final RsiIndicator indicator;

    RsiGainAccessor(RsiIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public float getValue(RsiState r) {
        return r.getGain();
    }
}
