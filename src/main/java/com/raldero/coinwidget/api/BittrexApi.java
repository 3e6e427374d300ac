package com.raldero.coinwidget.api;

import com.raldero.coinwidget.data.BittrexMarketList;
import com.raldero.coinwidget.data.BittrexOHLCList;

import h.c.q;

public interface BittrexApi {
    @h.c.e_2("api/v1.1/public/getmarketsummaries")
    h.b_2<BittrexMarketList> getAllMarketSummaries();

    @h.c.e_2("api/v1.1/public/getmarketsummary")
    h.b_2<BittrexMarketList> getMarketSummary(@q("market") String market);

    @h.c.e_2("Api/v2.0/pub/market/GetTicks")
    h.b_2<BittrexOHLCList> getOhlcTicks(@q("marketName") String market, @q("tickInterval") String interval);
}
