/*
 * Gson target for a ticker whose prices come as JSON strings, exposed through the Ticker
 * interface. Most getters pass the raw strings through unchanged; only getChange parses, turning
 * the percent string into a fraction.
 */
package com.raldero.coinwidget.data;

import com.google.gson.annotations.SerializedName;

import com.raldero.coinwidget.data.common.Ticker;

public class BinanceTicker implements Ticker {
    @SerializedName("highPrice")
    private String highPrice;
    @SerializedName("lastPrice")
    private String lastPrice;
    @SerializedName("lowPrice")
    private String lowPrice;
    @SerializedName("openPrice")
    private String openPrice;
    @SerializedName("priceChange")
    private String priceChange;
    @SerializedName("priceChangePercent")
    private String priceChangePercent;
    @SerializedName("symbol")
    private String symbol;
    /**
     * volume, openPrice, priceChange and symbol are reachable only through this class's own
     * getters, not through the Ticker methods it overrides.
     */
    @SerializedName("volume")
    private String volume;

    public BinanceTicker() {
    }

    /**
     * Parses priceChangePercent as a float and scales it by 0.01, so "2.5" yields about 0.025 as
     * text, subject to float rounding. A null field throws NullPointerException, and non-numeric
     * text throws NumberFormatException.
     */
    @Override
    public String getChange() {
        return String.valueOf(Float.valueOf(priceChangePercent) * 0.01f);
    }

    /**
     * The Ticker getters and the field getters return the same strings: getHigh24hr equals
     * getHighPrice, getLow24hr equals getLowPrice, and getPrice equals getLastPrice.
     */
    @Override
    public String getHigh24hr() {
        return highPrice;
    }

    public String getHighPrice() {
        return highPrice;
    }

    public String getLastPrice() {
        return lastPrice;
    }

    @Override
    public String getLow24hr() {
        return lowPrice;
    }

    public String getLowPrice() {
        return lowPrice;
    }

    public String getOpenPrice() {
        return openPrice;
    }

    @Override
    public String getPrice() {
        return lastPrice;
    }

    public String getPriceChange() {
        return priceChange;
    }

    public String getPriceChangePercent() {
        return priceChangePercent;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getVolume() {
        return volume;
    }

    public void setHighPrice(String highPrice) {
        this.highPrice = highPrice;
    }

    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    public void setOpenPrice(String openPrice) {
        this.openPrice = openPrice;
    }

    public void setPriceChange(String priceChange) {
        this.priceChange = priceChange;
    }

    public void setPriceChangePercent(String priceChangePercent) {
        this.priceChangePercent = priceChangePercent;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
