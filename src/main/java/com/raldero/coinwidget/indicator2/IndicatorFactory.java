package com.raldero.coinwidget.indicator2;

import b.c.c.z;

public class IndicatorFactory {
    /**
     * Integer settings come from the keys short, long and signal for MACD, day for STOCH_RSI, and
     * day, upper and lower for RSI.
     */
    public static Indicator create(IndicatorType type, z data) {
        Indicator indicator;
        switch (type) {
            case MACD:
                int shortTerm = data.a("short").h();
                int longTerm = data.a("long").h();
                int signal = data.a("signal").h();
                indicator = new MacdIndicator(shortTerm, longTerm, signal);
                break;
            case STOCH_RSI:
                int stochRsi = data.a("day").h();
                indicator = new StochRsiIndicator(stochRsi);
                break;
            case RSI:
                int rsi = data.a("day").h();
                int rsiUpper = data.a("upper").h();
                int rsiLower = data.a("lower").h();
                indicator = new RsiIndicator(rsi, rsiUpper, rsiLower);
                break;
            // Every current IndicatorType has a case, so a constant added without one fails here.
            // A null type throws before the switch.
            default:
                throw new IllegalArgumentException("No Match Indicator");
        }
        return indicator;
    }

    public enum IndicatorType {
        RSI, MACD, STOCH_RSI
    }
}
