/*
 * Gson-mapped response whose result object maps keys to market summaries, with its allowance
 * alongside. The two getSummaries overloads deserialize either one entry or the whole object
 * through JsonUtils, using TypeToken to carry the generic type.
 */
package com.raldero.coinwidget.data;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import com.raldero.coinwidget.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.Map;

public class CryptoWatchSummaries {
    @SerializedName("result")
    public JsonObject result;
    @SerializedName("allowance")
    private CryptoWatchAllowance m_allowance;

    /**
     * Builds a stand-alone instance with no allowance whose result holds one key, "result", mapped
     * to an empty object.
     */
    public static CryptoWatchSummaries toEmpty() {
        CryptoWatchSummaries summaries = new CryptoWatchSummaries();
        summaries.result = new JsonObject();
        summaries.result.add("result", new JsonObject());
        return summaries;
    }

    public CryptoWatchAllowance getAllowance() {
        return m_allowance;
    }

    public JsonObject getResult() {
        return result;
    }

    /**
     * The key joins the two names with a colon, e.g. "a" and "b" give "a:b". The member is the
     * summary object, as in getSummaries(). A missing key gives null.
     */
    public Summary getSummaries(String exchange, String pair) {
        return JsonUtils.fromJsonElement(result.get(exchange + ":" + pair),
                new TypeToken<Summary>() {
                }.getType());
    }

    /**
     * Deserializes every key of result as a Summary. On a toEmpty() instance this gives a single
     * entry "result" whose Summary has volume 0 and a null price.
     */
    public Map<String, Summary> getSummaries() {
        Type type = new TypeToken<Map<String, Summary>>() {
        }.getType();
        return JsonUtils.fromJsonElement(result, type);
    }

    public void setAllowance(CryptoWatchAllowance allowance) {
        m_allowance = allowance;
    }

    public void setResult(JsonObject result) {
        this.result = result;
    }

    /**
     * Mirrors the JSON shape volume plus price {high, low, last, change {percentage, absolute}}.
     * Public fields are filled directly by Gson.
     */
    public static class Summary {
        @SerializedName("volume")
        public double volume;
        @SerializedName("price")
        public PriceBean price;

        public static class PriceBean {
            @SerializedName("high")
            public double high;
            @SerializedName("low")
            public double low;
            @SerializedName("last")
            public double last;
            @SerializedName("change")
            public ChangeBean change;

            public static class ChangeBean {
                @SerializedName("percentage")
                public double percentage;
                @SerializedName("absolute")
                public double absolute;
            }
        }
    }
}
