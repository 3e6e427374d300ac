/*
 * Formats prices and amounts as strings through static helpers. The currency code and both
 * formatters are built on first use from the default locale and then cached, so later calls keep
 * that first locale.
 */
package com.raldero.coinwidget.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class CurrencyFormatter {

    private static NumberFormat currencyFormat;
    private static DecimalFormat decimalFormat;

    private static String currencyCode;

    public static String getCurrencyCode() {
        if (currencyCode == null) {
            // Currency.getInstance(Locale) throws IllegalArgumentException when the locale's
            // country is not a supported ISO 3166 country.
            Currency currency = Currency.getInstance(Locale.getDefault());
            currencyCode = currency.getCurrencyCode();
        }

        return currencyCode;
    }

    public static String formatCurrency(double d) {
        if (currencyFormat == null)
            currencyFormat = NumberFormat.getCurrencyInstance(Locale.getDefault());
        return currencyFormat.format(d);
    }

    public static String formatDecimal(double d) {
        if (decimalFormat == null)
            decimalFormat = new DecimalFormat("###,###,###,##0.00");
        return decimalFormat.format(d);
    }

    public static String formatPrice(double price) {
        String formatStr;
        // Above 100000 there are no decimals, below 1 there are eight, otherwise two; e.g.
        // 250000.7 gives 250001, 0.00012345 keeps all eight digits, and exactly 100000 gives
        // 100000.00.
        if (price > 100000)
            formatStr = "%.0f";
        else if (price < 1)
            formatStr = "%.8f";
        else
            formatStr = "%.2f";

        return String.format(Locale.US, formatStr, price);
    }
}
