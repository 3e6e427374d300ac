package com.raldero.coinwidget.data;

import androidx.annotation.Keep;

import b.c.c.a.c_2;

import com.raldero.coinwidget.data.common.Ticker;

/**
 * Ticker that returns each string exactly as parsed, change included, with none of the scaling
 * BinanceTicker applies.
 */
@Keep
public class CoinTicker implements Ticker {
    @c_2("change")
    private String change;
    @c_2("high")
    private String high;
    @c_2("low")
    private String low;
    @c_2("price")
    private String price;

    public CoinTicker() {
    }

    @Override
    public String getChange() {
        return change;
    }

    @Override
    public String getHigh24hr() {
        return high;
    }

    @Override
    public String getLow24hr() {
        return low;
    }

    @Override
    public String getPrice() {
        return price;
    }
}
