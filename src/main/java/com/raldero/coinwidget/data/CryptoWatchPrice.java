/*
 * Gson-mapped response whose getPrice reads the price member of the result object as a double.
 */
package com.raldero.coinwidget.data;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

@Keep
public class CryptoWatchPrice {
    @SerializedName("result")
    private JsonObject result;

    public double getPrice() {
        return result.get("price").getAsDouble();
    }
}
