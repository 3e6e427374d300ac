/*
 * Callback that discards both the response and any error; AlertRequests uses it for the token
 * update, so nothing reads the outcome of that call.
 */
package com.raldero.coinwidget.alarm;

import com.raldero.coinwidget.utils.ResultCallback;

final class IgnoreResultCallback extends ResultCallback<com.google.gson.JsonObject> {
    @Override
    public void onSuccess(com.google.gson.JsonObject response) {
    }

    @Override
    public void onError(Throwable e) {
    }
}
