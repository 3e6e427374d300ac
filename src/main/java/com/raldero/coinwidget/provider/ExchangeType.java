/*
 * Enumerates exchange kinds as plain constants with no fields or behaviour.
 */
package com.raldero.coinwidget.provider;

public enum ExchangeType {
    NONE(), POLONIEX(),
    CRYPTOWATCH(),
    BITTREX();

}
