/*
 * Gson envelope with a time value and a data member kept as a raw JsonObject.
 */
package com.raldero.coinwidget.data;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;

@Keep
public class CoinTickerList {
    /**
     * Left as a JsonObject, so its members are not bound to any class and are read by key.
     */
    @SerializedName("data")
    JsonObject data;
    @SerializedName("time")
    long time;

    public CoinTickerList() {
    }

    public JsonObject getData() {
        return data;
    }

    public long getTime() {
        return time;
    }

    public void setData(JsonObject data) {
        this.data = data;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
