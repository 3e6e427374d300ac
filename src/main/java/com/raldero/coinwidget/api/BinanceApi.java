/*
 * Declares market data calls: 24-hour ticker statistics, as a list for all symbols or as one
 * object when a symbol is given, and klines as a raw JSON array for the caller to parse.
 */
package com.raldero.coinwidget.api;

import com.google.gson.JsonArray;

import com.raldero.coinwidget.data.BinanceTicker;

import retrofit2.http.Query;

import java.util.List;

public interface BinanceApi {
    @retrofit2.http.GET("/api/v3/ticker/24hr")
    retrofit2.Call<List<BinanceTicker>> getAllTickers();

    @retrofit2.http.GET("/api/v3/ticker/24hr")
    retrofit2.Call<BinanceTicker> getTicker(@Query("symbol") String symbol);

    @retrofit2.http.GET("/api/v3/klines")
    retrofit2.Call<JsonArray> getKlines(@Query("symbol") String symbol, @Query("interval") String interval);
}
