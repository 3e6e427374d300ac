package com.raldero.coinwidget.indicator2;

import com.raldero.coinwidget.indicator.MacdPoint;

/**
 * Reads the MACD line to seed the signal EMA.
 */
class MacdLineAccessor implements FieldAccessor<MacdPoint> {

    final MacdIndicator indicator;

    MacdLineAccessor(MacdIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public float getValue(MacdPoint value) {
        return value.getMacd();
    }
}
