/*
 * Keeps the user id and token across the asynchronous alert lookup. A response with status 200
 * posts the token through AlertRequests.saveAlert; any other status, and any error, does nothing.
 */
package com.raldero.coinwidget.alarm;

import com.raldero.coinwidget.data.AlertData;
import com.raldero.coinwidget.data.Results;
import com.raldero.coinwidget.utils.ResultCallback;

final class SubscribeCallback extends ResultCallback<Results<AlertData>> {
    final String userId;

    final String token;

    SubscribeCallback(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    @Override
    public void onSuccess(Results<AlertData> results) {
        if (results.getStatus() == 200) {
            AlertRequests.saveAlert(userId, token);
        }
    }

    @Override
    public void onError(Throwable e) {

    }
}
