/*
 * Builds an indicator of the requested type from a Gson JsonObject of integer settings. MACD reads
 * "short", "long" and "signal", stochastic RSI reads "day", and RSI reads "day", "upper" and
 * "lower".
 */
package com.raldero.coinwidget.indicator2;

import com.google.gson.JsonObject;

public class IndicatorFactory {
    public static Indicator create(IndicatorType type, JsonObject data) {
        Indicator indicator;
        switch (type) {
            case MACD:
                // A missing key makes get return null, so getAsInt throws before any indicator is
                // built.
                int shortTerm = data.get("short").getAsInt();
                int longTerm = data.get("long").getAsInt();
                int signal = data.get("signal").getAsInt();
                indicator = new MacdIndicator(shortTerm, longTerm, signal);
                break;
            case STOCH_RSI:
                int stochRsiDay = data.get("day").getAsInt();
                indicator = new StochRsiIndicator(stochRsiDay);
                break;
            case RSI:
                int rsiDay = data.get("day").getAsInt();
                int rsiUpper = data.get("upper").getAsInt();
                int rsiLower = data.get("lower").getAsInt();
                // RsiIndicator takes upper before lower, matching the order the values were read.
                indicator = new RsiIndicator(rsiDay, rsiUpper, rsiLower);
                break;
            default:
                throw new IllegalArgumentException("No Match Indicator");
        }
        return indicator;
    }

    public enum IndicatorType {
        RSI, MACD, STOCH_RSI
    }
}
