package com.raldero.coinwidget.api;

import e.B;
import e.F;

import h.x;

import java.util.concurrent.TimeUnit;

public class ApiClient {
    private static B headerInterceptor = new HeaderInterceptor();

    public static synchronized BinanceApi getBinanceApi() {
        return createBinanceApi();
    }

    public static synchronized BittrexApi getBittrexApi() {
        return createBittrexApi();
    }

    public static synchronized CryptoWatchApi getCryptoWatchApi() {
        return createCryptoWatchApi();
    }

    public static synchronized BackendApi getBackendApi() {
        return createBackendApi();
    }

    public static synchronized CustomUrlApi getCustomUrlApi() {
        return createCustomUrlApi();
    }

    public static synchronized CurrencyApi getCurrencyApi() {
        return createCurrencyApi();
    }

    public static synchronized PoloniexApi getPoloniexApi() {
        return createPoloniexApi();
    }
    private static BinanceApi createBinanceApi() {
        x.a_2 builder = new x.a_2();
        builder.a("https://api.binance.com/");
        builder.a(createHttpClient());
        builder.a(h.b.a.a_2.a());
        builder.a(h.a.a.h_2.a());
        return builder.a().a(BinanceApi.class);
    }
    private static BittrexApi createBittrexApi() {
        x.a_2 builder = new x.a_2();
        builder.a("https://bittrex.com/");
        builder.a(createHttpClient());
        builder.a(h.b.a.a_2.a());
        builder.a(h.a.a.h_2.a());
        return builder.a().a(BittrexApi.class);
    }

    private static BackendApi createBackendApi() {
        x.a_2 builder = new x.a_2();
        builder.a("http://api.app-backend.example/");
        builder.a(createHttpClient());
        builder.a(h.b.a.a_2.a());
        builder.a(h.a.a.h_2.a());
        return builder.a().a(BackendApi.class);
    }

    private static CryptoWatchApi createCryptoWatchApi() {
        x.a_2 builder = new x.a_2();
        builder.a("https://api.cryptowat.ch/");
        builder.a(createHttpClient());
        builder.a(h.b.a.a_2.a());
        builder.a(h.a.a.h_2.a());
        return builder.a().a(CryptoWatchApi.class);
    }

    private static CustomUrlApi createCustomUrlApi() {
        x.a_2 builder = new x.a_2();
        builder.a("https://a.b.c");
        builder.a(createHttpClient());
        builder.a(h.b.a.a_2.a());
        builder.a(h.a.a.h_2.a());
        return builder.a().a(CustomUrlApi.class);
    }

    private static F createHttpClient() {
        F.a_2 client = new F().w();
        client.a(30L, TimeUnit.SECONDS);
        client.c(60L, TimeUnit.SECONDS);
        client.b(60L, TimeUnit.SECONDS);

        client.c(true);
        client.b(true);
        client.a(true);

        client.a(new PlatformHostnameVerifier());

        client.a(new b.a.a.e.a_2());
        client.a(headerInterceptor);

        return client.a();
    }

    private static PoloniexApi createPoloniexApi() {
        x.a_2 builder = new x.a_2();
        builder.a("https://poloniex.com/");
        builder.a(createHttpClient());
        builder.a(h.b.a.a_2.a());
        builder.a(h.a.a.h_2.a());
        return builder.a().a(PoloniexApi.class);
    }

    private static CurrencyApi createCurrencyApi() {
        x.a_2 builder = new x.a_2();
        builder.a("https://rates-host.example/");
        builder.a(createHttpClient());
        builder.a(h.b.a.a_2.a());
        builder.a(h.a.a.h_2.a());

        return builder.a().a(CurrencyApi.class);
    }
}
