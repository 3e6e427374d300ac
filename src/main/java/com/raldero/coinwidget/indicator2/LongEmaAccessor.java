package com.raldero.coinwidget.indicator2;

import com.raldero.coinwidget.indicator.RsiSnapshot;

/**
 * Reads avgGain, which MacdIndicator averages to seed both the short and the long EMA.
 */
class LongEmaAccessor implements FieldAccessor<RsiSnapshot> {

    final MacdIndicator indicator;

    LongEmaAccessor(MacdIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public float getValue(RsiSnapshot value) {
        return value.getAvgGain();
    }
}
