/*
 * Gson-mapped trade record. Amount, rate, total, date and type are kept as the raw JSON strings,
 * and the two trade ids as ints.
 */
package com.raldero.coinwidget.data;

import com.google.gson.annotations.SerializedName;

public class PoloniexTrade {
    @SerializedName("amount")
    private String amount;
    @SerializedName("date")
    private String date;
    /**
     * Both trade ids are ints, so Gson fails the whole deserialization when a JSON id exceeds the
     * int range.
     */
    @SerializedName("globalTradeID")
    private int globalTradeID;
    @SerializedName("rate")
    private String rate;
    @SerializedName("total")
    private String total;
    @SerializedName("tradeID")
    private int tradeID;
    /**
     * The trade side is kept as free text from the JSON. No value is checked here.
     */
    @SerializedName("type")
    private String type;

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public int getGlobalTradeID() {
        return globalTradeID;
    }

    public String getRate() {
        return rate;
    }

    public String getTotal() {
        return total;
    }

    public int getTradeID() {
        return tradeID;
    }

    public String getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setGlobalTradeID(int globalTradeID) {
        this.globalTradeID = globalTradeID;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTradeID(int tradeID) {
        this.tradeID = tradeID;
    }

    public void setType(String type) {
        this.type = type;
    }
}
