package com.raldero.coinwidget.api;

import b.c.c.t;

import com.raldero.coinwidget.data.BinanceTicker;

import h.c.q;

import java.util.List;

public interface BinanceApi {
    @h.c.e_2("/api/v3/ticker/24hr")
    h.b_2<List<BinanceTicker>> getAllTickers();

    @h.c.e_2("/api/v3/ticker/24hr")
    h.b_2<BinanceTicker> getTicker(@q("symbol") String symbol);

    @h.c.e_2("/api/v3/klines")
    h.b_2<t> getKlines(@q("symbol") String symbol, @q("interval") String interval);
}
