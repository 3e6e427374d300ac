package com.raldero.coinwidget.api;

import com.raldero.coinwidget.data.CryptoWatchOHLCList;
import com.raldero.coinwidget.data.CryptoWatchSummaries;
import com.raldero.coinwidget.data.CryptoWatchTicker;

import h.c.p;
import h.c.q;

public interface CryptoWatchApi {
    @h.c.e_2("markets/summaries")
    h.b_2<CryptoWatchSummaries> getSummaries();

    @h.c.e_2("markets/{exchange}/{pair}/summary")
    h.b_2<CryptoWatchTicker> getSummary(@p("exchange") String exchange,
                                              @p("pair") String pair);

    @h.c.e_2("markets/{exchange}/{pair}/ohlc")
    h.b_2<CryptoWatchOHLCList> getOhlc(@p("exchange") String exchange,
                                           @p("pair") String pair,
                                           @q("after") long after,
                                           @q("periods") long periods
    );
}
