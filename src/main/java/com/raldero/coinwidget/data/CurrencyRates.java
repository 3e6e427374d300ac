/*
 * Gson-mapped rates table. getRate looks up a currency key in the rates object and reads it as a
 * float, throwing NullPointerException when the key is absent.
 */
package com.raldero.coinwidget.data;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class CurrencyRates {
    @SerializedName("date")
    public String date;
    @SerializedName("rates")
    public JsonObject rates;

    public float getRate(String currency) {
        return rates.get(currency).getAsFloat();
    }
}
