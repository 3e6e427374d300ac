/*
 * Fetches one JSON file of currency rates from the rates host and parses it into CurrencyRates.
 */
package com.raldero.coinwidget.api;

import com.raldero.coinwidget.data.CurrencyRates;

public interface CurrencyApi {
    @retrofit2.http.GET("currency.json")
    retrofit2.Call<CurrencyRates> getRates();
}
