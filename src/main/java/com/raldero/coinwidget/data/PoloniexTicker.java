/*
 * Gson-mapped market ticker whose numbers all stay as the raw JSON strings. Two Ticker methods
 * forward to other fields: getPrice returns last and getChange returns percentChange. Parsing and
 * formatting are left to callers.
 */
package com.raldero.coinwidget.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.raldero.coinwidget.data.common.Ticker;

@Keep
public class PoloniexTicker implements Ticker{
    @SerializedName("baseVolume")
    private String baseVolume;
    @SerializedName("high24hr")
    private String high24hr;
    @SerializedName("highestBid")
    private String highestBid;
    @SerializedName("id")
    private int id;
    /**
     * Kept as the raw string from the JSON, not converted to a boolean.
     */
    @SerializedName("isFrozen")
    private String isFrozen;
    @SerializedName("last")
    private String last;
    @SerializedName("low24hr")
    private String low24hr;
    @SerializedName("lowestAsk")
    private String lowestAsk;
    @SerializedName("percentChange")
    private String percentChange;
    @SerializedName("quoteVolume")
    private String quoteVolume;

    public String getBaseVolume() {
        return baseVolume;
    }

    /**
     * Returns percentChange unchanged as text, with no scaling or sign added.
     */
    @Override
    public String getChange() {
        return getPercentChange();
    }

    /**
     * high24hr and low24hr have no setters here, so Gson, filling fields directly, is what sets
     * them.
     */
    @Override
    public String getHigh24hr() {
        return high24hr;
    }

    public String getHighestBid() {
        return highestBid;
    }

    public int getId() {
        return id;
    }

    public String getIsFrozen() {
        return isFrozen;
    }

    public String getLast() {
        return last;
    }

    @Override
    public String getLow24hr() {
        return low24hr;
    }

    public String getLowestAsk() {
        return lowestAsk;
    }

    public String getPercentChange() {
        return percentChange;
    }

    /**
     * The last traded value serves as the ticker price.
     */
    @Override
    public String getPrice() {
        return getLast();
    }

    public String getQuoteVolume() {
        return quoteVolume;
    }

    public void setBaseVolume(String baseVolume) {
        this.baseVolume = baseVolume;
    }

    public void setHighestBid(String highestBid) {
        this.highestBid = highestBid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsFrozen(String isFrozen) {
        this.isFrozen = isFrozen;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public void setLowestAsk(String lowestAsk) {
        this.lowestAsk = lowestAsk;
    }

    public void setPercentChange(String percentChange) {
        this.percentChange = percentChange;
    }

    public void setQuoteVolume(String quoteVolume) {
        this.quoteVolume = quoteVolume;
    }
}
