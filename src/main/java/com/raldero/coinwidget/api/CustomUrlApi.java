/*
 * Issues a GET to whatever URL the caller passes and returns the body as a JsonObject.
 */
package com.raldero.coinwidget.api;

import com.google.gson.JsonObject;

import retrofit2.http.Url;

public interface CustomUrlApi {
    @retrofit2.http.GET
    retrofit2.Call<JsonObject> get(@Url String url);
}
