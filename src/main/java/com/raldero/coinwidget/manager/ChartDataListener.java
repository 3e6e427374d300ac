/*
 * Callback that receives either a failure or the loaded OHLC candles together with their ticker.
 */
package com.raldero.coinwidget.manager;

import com.raldero.coinwidget.data.common.GenericOHLC;
import com.raldero.coinwidget.data.common.Ticker;

import java.util.List;

public interface ChartDataListener {
    void onError(Throwable e);

    void onData(List<GenericOHLC> data, Ticker ticker);
}
