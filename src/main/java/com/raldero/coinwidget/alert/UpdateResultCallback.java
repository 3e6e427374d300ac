/*
 * Passes the result of a JSON request on to AlertEditor's callback, success or error, and drops it
 * when the callback is null. It uses the same logic as SaveResultCallback, and the fragment goes
 * to ResponseCallback.
 */
package com.raldero.coinwidget.alert;

import androidx.fragment.app.Fragment;

import com.raldero.coinwidget.utils.ResponseCallback;

import com.google.gson.JsonObject;

class UpdateResultCallback extends ResponseCallback<JsonObject> {

    final AlertEditor owner;

    UpdateResultCallback(AlertEditor owner, Fragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    public void onSuccess(JsonObject data) {
        if (owner.callback != null) {
            owner.callback.onSuccess();
        }
    }

    @Override
    public void onError(Throwable error) {
        if (owner.callback != null) {
            owner.callback.onError(error);
        }
    }
}
