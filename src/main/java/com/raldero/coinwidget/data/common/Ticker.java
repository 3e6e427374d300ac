/*
 * Ticker values exposed as strings: price, 24-hour high and low, and change.
 */
package com.raldero.coinwidget.data.common;

import androidx.annotation.Keep;

@Keep
public interface Ticker {

    String getPrice();
    String getHigh24hr();
    String getLow24hr();
    String getChange();
}
