package com.raldero.coinwidget.api;

import com.raldero.coinwidget.data.PoloniexOHLC;
import com.raldero.coinwidget.data.PoloniexTicker;

import h.c.q;

import java.util.List;
import java.util.Map;

public interface PoloniexApi {
    @h.c.e_2("public?command=returnTicker")
    h.b_2<Map<String, PoloniexTicker>> getTickers();


    @h.c.e_2("public?command=returnChartData")
    h.b_2<List<PoloniexOHLC>> getChartData(
            @q("currencyPair") String pair,
            @q("start") long startTime,
            @q("end") long endTime,
            @q("period") int period
    );
}
