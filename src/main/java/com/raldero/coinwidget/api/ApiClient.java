/*
 * Builds Retrofit service proxies for each remote host the app talks to. Every getter is
 * synchronized and builds a fresh Retrofit instance and a fresh OkHttpClient on each call; only
 * the HeaderInterceptor instance is shared between them. All services use the Gson converter and
 * the RxJava2 call adapter, and all of their HTTP clients come from createHttpClient.
 */
package com.raldero.coinwidget.api;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import java.util.concurrent.TimeUnit;

public class ApiClient {
    private static Interceptor headerInterceptor = new HeaderInterceptor();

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
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://api.binance.com/");
        builder.client(createHttpClient());
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        builder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
        return builder.build().create(BinanceApi.class);
    }
    private static BittrexApi createBittrexApi() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://bittrex.com/");
        builder.client(createHttpClient());
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        builder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
        return builder.build().create(BittrexApi.class);
    }

    private static BackendApi createBackendApi() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://api.app-backend.example/");
        builder.client(createHttpClient());
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        builder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
        return builder.build().create(BackendApi.class);
    }

    private static CryptoWatchApi createCryptoWatchApi() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://api.cryptowat.ch/");
        builder.client(createHttpClient());
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        builder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
        return builder.build().create(CryptoWatchApi.class);
    }

    private static CustomUrlApi createCustomUrlApi() {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit requires a base URL; CustomUrlApi passes full URLs through @Url, and an
        // absolute @Url replaces this one.
        builder.baseUrl("https://a.b.c");
        builder.client(createHttpClient());
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        builder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
        return builder.build().create(CustomUrlApi.class);
    }

    private static OkHttpClient createHttpClient() {
        OkHttpClient.Builder client = new OkHttpClient().newBuilder();
        // Connecting may take up to 30 seconds, reading and writing up to 60 each.
        client.connectTimeout(30L, TimeUnit.SECONDS);
        client.writeTimeout(60L, TimeUnit.SECONDS);
        client.readTimeout(60L, TimeUnit.SECONDS);

        client.retryOnConnectionFailure(true);
        client.followSslRedirects(true);
        client.followRedirects(true);

        client.hostnameVerifier(new PlatformHostnameVerifier());

        // Application interceptors run in the order added, so the header interceptor sits closer
        // to the network; because it sets Accept-Encoding itself, OkHttp skips its own transparent
        // decompression and the gzip interceptor receives the compressed body.
        client.addInterceptor(new app.net.gzip.GzipResponseInterceptor());
        client.addInterceptor(headerInterceptor);

        // The builder is passed through LocalServer.apply, and the builder that call returns is
        // the one that gets built.
        return LocalServer.apply(client).build();
    }

    private static PoloniexApi createPoloniexApi() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://poloniex.com/");
        builder.client(createHttpClient());
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        builder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
        return builder.build().create(PoloniexApi.class);
    }

    private static CurrencyApi createCurrencyApi() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("https://rates-host.example/");
        builder.client(createHttpClient());
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        builder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());

        return builder.build().create(CurrencyApi.class);
    }
}
