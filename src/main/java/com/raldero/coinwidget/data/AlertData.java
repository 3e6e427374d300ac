/*
 * Describes one price alert as Gson reads it from JSON: the app, exchange, pair, a condition, an
 * AlertConfig for sound and vibration, and string ids. The _id string doubles as a hexadecimal
 * number through bigId, which parses it lazily and keeps the BigInteger for later calls.
 */
package com.raldero.coinwidget.data;

import com.google.gson.annotations.SerializedName;

import com.raldero.coinwidget.utils.CommonUtils;

import java.math.BigInteger;

public class AlertData {
    @SerializedName("app")
    private String app;
    /**
     * Not annotated, and null until bigId first parses id.
     */
    private BigInteger bigId;
    @SerializedName("condition")
    private Condition condition;
    @SerializedName("exchange")
    private String exchange;
    @SerializedName("_id")
    private String id;
    @SerializedName("config")
    private AlertConfig m_alertConfig;
    @SerializedName("pair")
    private String pair;
    @SerializedName("uuid")
    private String uuid;

    /**
     * Parses id as a hexadecimal number on the first call and caches the result. A null id throws
     * NullPointerException, and text that is not valid in that radix throws NumberFormatException.
     */
    public BigInteger bigId() {
        if (bigId == null) {
            bigId = new BigInteger(id, 16);
        }
        return bigId;
    }

    public String getApp() {
        return app;
    }

    public Condition getCondition() {
        return condition;
    }

    public AlertConfig getConfig() {
        return m_alertConfig;
    }

    public String getExchange() {
        return exchange;
    }

    public String getId() {
        return id;
    }

    public String getPair() {
        return pair;
    }

    /**
     * Joins CommonUtils.capitalize(exchange), a space, and the pair upper-cased with the default
     * locale, so pair "btcusd" ends the name with " BTCUSD". A null pair throws
     * NullPointerException.
     */
    public String getPrettyName() {
        return CommonUtils.capitalize(exchange) + ' ' + pair.toUpperCase();
    }

    public String getUuid() {
        return uuid;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    public void setConfig(AlertConfig alertConfig) {
        this.m_alertConfig = alertConfig;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPair(String pair) {
        this.pair = pair;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
