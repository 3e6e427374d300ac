package com.raldero.coinwidget.api;

import com.raldero.coinwidget.utils.AppConstants;

import e.B;
import e.I;
import e.M;

import java.io.IOException;

final class HeaderInterceptor implements B {
    @Override
    public M a(B.a_2 chain) throws IOException {
        I.a_2 builder = chain.d().f();
        builder.a("Connection", "close");
        builder.a("User-Agent", AppConstants.USER_AGENT);
        builder.a("Accept-Encoding", "gzip, deflate");
        return chain.a(builder.a());
    }
}
