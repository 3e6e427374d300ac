package com.raldero.coinwidget.indicator2;

import com.raldero.coinwidget.indicator.RsiSnapshot;

/**
 * Reads gain, where MacdIndicator stores the MACD line, to seed the signal EMA.
 */
class MacdLineAccessor implements FieldAccessor<RsiSnapshot> {

    final MacdIndicator indicator;

    MacdLineAccessor(MacdIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public float getValue(RsiSnapshot value) {
        return value.getGain();
    }
}
