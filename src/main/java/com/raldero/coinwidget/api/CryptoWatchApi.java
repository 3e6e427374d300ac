/*
 * Declares summaries for all markets, one market's summary, and OHLC candles for an exchange and
 * pair. The paths are relative to the base URL.
 */
package com.raldero.coinwidget.api;

import com.raldero.coinwidget.data.CryptoWatchOHLCList;
import com.raldero.coinwidget.data.CryptoWatchSummaries;
import com.raldero.coinwidget.data.CryptoWatchTicker;

import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CryptoWatchApi {
    @retrofit2.http.GET("markets/summaries")
    retrofit2.Call<CryptoWatchSummaries> getSummaries();

    @retrofit2.http.GET("markets/{exchange}/{pair}/summary")
    retrofit2.Call<CryptoWatchTicker> getSummary(@Path("exchange") String exchange,
                                              @Path("pair") String pair);

    /**
     * The after and periods values are sent as query parameters alongside the exchange and pair
     * path segments.
     */
    @retrofit2.http.GET("markets/{exchange}/{pair}/ohlc")
    retrofit2.Call<CryptoWatchOHLCList> getOhlc(@Path("exchange") String exchange,
                                           @Path("pair") String pair,
                                           @Query("after") long after,
                                           @Query("periods") long periods
    );
}
