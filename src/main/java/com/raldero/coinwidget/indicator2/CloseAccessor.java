package com.raldero.coinwidget.indicator2;

import com.raldero.coinwidget.indicator.MacdPoint;

/**
 * Reads the close, which MacdIndicator averages to seed both the short and the long EMA.
 */
class CloseAccessor implements FieldAccessor<MacdPoint> {

    final MacdIndicator indicator;

    CloseAccessor(MacdIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public float getValue(MacdPoint value) {
        return value.getClose();
    }
}
