/*
 * Read-only candle: timestamp, open, high, low and close prices, and volume; @Keep keeps it from
 * being removed by code shrinking.
 */
package com.raldero.coinwidget.data.common;

import androidx.annotation.Keep;

@Keep
public interface OHLC {

    long getDate();
    double getOpen();
    double getHigh();
    double getLow();
    double getClose();
    double getVolume();
}
