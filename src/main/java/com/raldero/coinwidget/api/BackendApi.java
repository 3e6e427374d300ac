/*
 * Declares the app's own backend endpoints: ticker summaries and changes, one ticker by exchange
 * and pair, and alert listing, creation, update, push-token update and deletion. Alerts are listed
 * and tokens set per device uuid, while update and delete address a single alert id. Every path
 * starts with a slash, so Retrofit resolves it from the host root whatever path the base URL
 * holds. Writes are form-encoded, with every value sent as a string.
 */
package com.raldero.coinwidget.api;

import com.google.gson.JsonObject;

import com.raldero.coinwidget.data.AlertData;
import com.raldero.coinwidget.data.CoinTickerList;
import com.raldero.coinwidget.data.Results;

import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BackendApi {
    @retrofit2.http.GET("/coin/v1/ticker/summary")
    retrofit2.Call<CoinTickerList> getTickerSummary();


    @retrofit2.http.GET("/coin/v1/ticker/changes")
    retrofit2.Call<CoinTickerList> getTickerChanges();


    /**
     * The alerts come wrapped in Results; AlertsFragment reads the list through getResults.
     */
    @retrofit2.http.GET("/coin/v1/alert/{uuid}")
    retrofit2.Call<Results<AlertData>> getAlert(@Path("uuid") String uuid);

    @retrofit2.http.GET("/coin/v1/ticker/{exchange}/{pair}")
    retrofit2.Call<JsonObject> getTicker(@Path("exchange") String exchange, @Path("pair") String pair);

    /**
     * Retrofit leaves out form fields whose value is null, so a null config is simply not sent.
     */
    @retrofit2.http.FormUrlEncoded
    @POST("/coin/v1/alert/update/{id}")
    retrofit2.Call<JsonObject> updateAlert(@Path("id") String id,
                                         @retrofit2.http.Field("exchange") String exchange,
                                         @retrofit2.http.Field("pair") String pair,
                                         @retrofit2.http.Field("base") String base,
                                         @retrofit2.http.Field("up") String up,
                                         @retrofit2.http.Field("dn") String dn,
                                         @retrofit2.http.Field("config") String config
    );

    @retrofit2.http.FormUrlEncoded
    @POST("/coin/v1/alert/token/{uuid}")
    retrofit2.Call<JsonObject> updateAlertToken(@Path("uuid") String uuid,
                                         @retrofit2.http.Field("token") String token
    );

    /**
     * Creation carries the device uuid, app and push token along with the alert fields, which
     * update does not.
     */
    @retrofit2.http.FormUrlEncoded
    @POST("/coin/v1/alert/regist")
    retrofit2.Call<JsonObject> registerAlert(@retrofit2.http.Field("uuid") String uuid,
                                           @retrofit2.http.Field("app") String app,
                                           @retrofit2.http.Field("exchange") String exchange,
                                           @retrofit2.http.Field("pair") String pair,
                                           @retrofit2.http.Field("base") String base,
                                           @retrofit2.http.Field("up") String up,
                                           @retrofit2.http.Field("dn") String dn,
                                           @retrofit2.http.Field("token") String token,
                                           @retrofit2.http.Field("config") String config
    );

    @retrofit2.http.DELETE("/coin/v1/alert/delete/{id}")
    retrofit2.Call<JsonObject> delete(@Path("id") String id);


}
