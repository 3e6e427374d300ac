package com.raldero.coinwidget.api;

import b.c.c.z;

import com.raldero.coinwidget.data.AlertData;
import com.raldero.coinwidget.data.CoinTickerList;
import com.raldero.coinwidget.data.Results;

import h.c.l;
import h.c.p;

public interface BackendApi {
    @h.c.e_2("/coin/v1/ticker/summary")
    h.b_2<CoinTickerList> getTickerSummary();


    @h.c.e_2("/coin/v1/ticker/changes")
    h.b_2<CoinTickerList> getTickerChanges();


    @h.c.e_2("/coin/v1/alert/{uuid}")
    h.b_2<Results<AlertData>> getAlert(@p("uuid") String uuid);

    @h.c.e_2("/coin/v1/ticker/{exchange}/{pair}")
    h.b_2<z> getTicker(@p("exchange") String exchange, @p("pair") String pair);

    @h.c.d_2
    @l("/coin/v1/alert/update/{id}")
    h.b_2<z> updateAlert(@p("id") String id,
                                         @h.c.b_2("exchange") String exchange,
                                         @h.c.b_2("pair") String pair,
                                         @h.c.b_2("base") String base,
                                         @h.c.b_2("up") String up,
                                         @h.c.b_2("dn") String dn,
                                         @h.c.b_2("config") String config
    );

    @h.c.d_2
    @l("/coin/v1/alert/token/{uuid}")
    h.b_2<z> updateAlertToken(@p("uuid") String uuid,
                                         @h.c.b_2("token") String token
    );

    @h.c.d_2
    @l("/coin/v1/alert/regist")
    h.b_2<z> registerAlert(@h.c.b_2("uuid") String uuid,
                                           @h.c.b_2("app") String app,
                                           @h.c.b_2("exchange") String exchange,
                                           @h.c.b_2("pair") String pair,
                                           @h.c.b_2("base") String base,
                                           @h.c.b_2("up") String up,
                                           @h.c.b_2("dn") String dn,
                                           @h.c.b_2("token") String token,
                                           @h.c.b_2("config") String config
    );

    @h.c.a_2("/coin/v1/alert/delete/{id}")
    h.b_2<z> delete(@p("id") String id);


}
