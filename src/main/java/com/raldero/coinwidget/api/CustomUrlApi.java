package com.raldero.coinwidget.api;

import b.c.c.z;

import h.c.u;

public interface CustomUrlApi {
    @h.c.e_2
    h.b_2<z> get(@u String url);
}
