/*
 * Alert definition (exchange, pair, period, config, condition JSON, indicator type and last-seen
 * state), mapped by Gson and also passed as a Parcelable. The parcel constructor must read fields
 * in exactly the order writeToParcel writes them. The condition travels as JSON text, and the
 * indicator as its enum ordinal, with -1 for null.
 */
package com.raldero.coinwidget.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import com.raldero.coinwidget.indicator2.IndicatorFactory.IndicatorType;
import com.raldero.coinwidget.utils.CommonUtils;
import com.raldero.coinwidget.utils.JsonUtils;

public class IndicatorAlertData implements Parcelable {
    public static final Creator<IndicatorAlertData> CREATOR = new Creator<IndicatorAlertData>() {
        @Override
        public IndicatorAlertData createFromParcel(Parcel source) {
            return new IndicatorAlertData(source);
        }

        @Override
        public IndicatorAlertData[] newArray(int size) {
            return new IndicatorAlertData[size];
        }
    };
    @SerializedName("app")
    private String app;
    @SerializedName("exchange")
    private String  exchange;
    @SerializedName("pair")
    private String pair;
    @SerializedName("period")
    private int period;
    @SerializedName("id")
    private long id;
    @SerializedName("config")
    private AlertConfig alertConfig;
    @SerializedName("condition")
    private JsonObject condition;
    /**
     * Gson writes and reads this enum by its constant name, while the parcel uses its ordinal.
     */
    @SerializedName("indicator")
    private IndicatorType indicator;
    @SerializedName("last_value")
    private int lastValue;
    @SerializedName("last_update")
    private long lastUpdate;

    /**
     * Defaults the id to creation time in milliseconds, so two alerts made in the same millisecond
     * share an id. Gson uses this constructor, so JSON without an id key also gets the time it was
     * parsed.
     */
    public IndicatorAlertData() {
        id = System.currentTimeMillis();
    }

    /**
     * Same order as writeToParcel: app, exchange, pair, period, id, config, condition, indicator,
     * lastUpdate, lastValue.
     */
    protected IndicatorAlertData(Parcel in) {
        app = in.readString();
        exchange = in.readString();
        pair = in.readString();
        period = in.readInt();
        id = in.readLong();
        alertConfig = in.readParcelable(AlertConfig.class.getClassLoader());
        // The condition is rebuilt from the JSON string written by JsonUtils.toJson.
        condition = JsonUtils.fromString(in.readString(), JsonObject.class);
        int tmpIndicator = in.readInt();
        // The ordinal is looked up in values(), so both ends of the parcel need the same
        // IndicatorType declaration order.
        this.indicator = tmpIndicator == -1 ? null : IndicatorType.values()[tmpIndicator];
        lastUpdate = in.readLong();
        lastValue = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getApp() {
        return app;
    }

    public JsonObject getCondition() {
        return condition;
    }

    public AlertConfig getConfig() {
        return alertConfig;
    }

    public String getExchange() {
        return exchange;
    }

    public long getId() {
        return id;
    }

    public IndicatorType getIndicator() {
        return indicator;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public int getLastValue() {
        return lastValue;
    }

    public String getPair() {
        return pair;
    }

    public int getPeriod() {
        return period;
    }

    /**
     * Joins the capitalized exchange and the upper-cased pair with a space. A null pair throws
     * NullPointerException.
     */
    public String getPrettyName() {
        return CommonUtils.capitalize(exchange) + " " + pair.toUpperCase();
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setCondition(JsonObject condition) {
        this.condition = condition;
    }

    public void setConfig(AlertConfig alertConfig) {
        this.alertConfig = alertConfig;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIndicator(IndicatorType indicator) {
        this.indicator = indicator;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setLastValue(int lastValue) {
        this.lastValue = lastValue;
    }

    public void setPair(String pair) {
        this.pair = pair;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    /**
     * Leaves out lastValue and lastUpdate.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("IndicatorAlertData").append('{');
        builder.append("app='").append(app).append('\'');
        builder.append(", exchange='").append(exchange).append('\'');
        builder.append(", pair='").append(pair).append('\'');
        builder.append(", id='").append(id).append('\'');
        builder.append(", period=").append(period);
        builder.append(", alertConfig=").append(alertConfig);
        builder.append(", condition=").append(condition);
        builder.append(", indicator=").append(indicator);
        builder.append('}');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(app);
        dest.writeString(exchange);
        dest.writeString(pair);
        dest.writeInt(period);
        dest.writeLong(id);
        dest.writeParcelable(alertConfig, flags);
        dest.writeString(JsonUtils.toJson(condition));
        // Null is written as -1 because an ordinal is never negative, and the parcel constructor
        // maps -1 back to null.
        dest.writeInt(this.indicator == null ? -1 : this.indicator.ordinal());
        dest.writeLong(lastUpdate);
        dest.writeInt(lastValue);
    }
}
