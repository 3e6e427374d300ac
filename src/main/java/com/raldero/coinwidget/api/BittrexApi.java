/*
 * Declares market summary calls, for all markets or for one market by name, and OHLC ticks for a
 * market at a string interval. The paths have no leading slash, so they resolve under the base
 * URL's path.
 */
package com.raldero.coinwidget.api;

import com.raldero.coinwidget.data.BittrexMarketList;
import com.raldero.coinwidget.data.BittrexOHLCList;

import retrofit2.http.Query;

public interface BittrexApi {
    @retrofit2.http.GET("api/v1.1/public/getmarketsummaries")
    retrofit2.Call<BittrexMarketList> getAllMarketSummaries();

    @retrofit2.http.GET("api/v1.1/public/getmarketsummary")
    retrofit2.Call<BittrexMarketList> getMarketSummary(@Query("market") String market);

    @retrofit2.http.GET("Api/v2.0/pub/market/GetTicks")
    retrofit2.Call<BittrexOHLCList> getOhlcTicks(@Query("marketName") String market, @Query("tickInterval") String interval);
}
