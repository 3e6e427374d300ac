/*
 * Declares the ticker map, keyed by pair, and chart candles for a pair between a start and an end
 * time at a given period. Each command is fixed in the path's query string, and Retrofit appends
 * the @Query values after it.
 */
package com.raldero.coinwidget.api;

import com.raldero.coinwidget.data.PoloniexOHLC;
import com.raldero.coinwidget.data.PoloniexTicker;

import retrofit2.http.Query;

import java.util.List;
import java.util.Map;

public interface PoloniexApi {
    @retrofit2.http.GET("public?command=returnTicker")
    retrofit2.Call<Map<String, PoloniexTicker>> getTickers();


    @retrofit2.http.GET("public?command=returnChartData")
    retrofit2.Call<List<PoloniexOHLC>> getChartData(
            @Query("currencyPair") String pair,
            @Query("start") long startTime,
            @Query("end") long endTime,
            @Query("period") int period
    );
}
