package com.raldero.coinwidget.data;

import b.c.c.a.c_2;

import com.raldero.coinwidget.utils.CommonUtils;

import java.math.BigInteger;

public class AlertData {
    @c_2("app")
    private String app;
    /**
     * This field has no annotation, so only bigId() fills it.
     */
    private BigInteger bigId;
    @c_2("condition")
    private Condition condition;
    @c_2("exchange")
    private String exchange;
    @c_2("_id")
    private String id;
    @c_2("config")
    private AlertConfig m_alertConfig;
    @c_2("pair")
    private String pair;
    @c_2("uuid")
    private String uuid;

    /**
     * Parses id as a base-24 number on the first call and caches the result. A null id throws
     * NullPointerException, and text that is not valid in that radix throws NumberFormatException.
     */
    public BigInteger bigId() {
        if (bigId == null) {
            bigId = new BigInteger(id, 24);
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
     * The pair part is always upper-cased. A null pair throws NullPointerException.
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
