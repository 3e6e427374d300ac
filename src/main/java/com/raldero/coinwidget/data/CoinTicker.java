/*
 * Read-only ticker filled by Gson from the keys change, high, low and price, all kept as strings.
 * It has no setters, so values arrive only through deserialization.
 */
package com.raldero.coinwidget.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.raldero.coinwidget.data.common.Ticker;

@Keep
public class CoinTicker implements Ticker {
    @SerializedName("change")
    private String change;
    @SerializedName("high")
    private String high;
    @SerializedName("low")
    private String low;
    @SerializedName("price")
    private String price;

    public CoinTicker() {
    }

    /**
     * Returns change as stored, with no parsing or scaling.
     */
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
