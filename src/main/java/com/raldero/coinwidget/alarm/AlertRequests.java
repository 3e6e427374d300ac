/*
 * Sends alert requests to the backend: subscribeAlert first looks up the alert for an id, and only
 * when that lookup reports status 200 does SubscribeCallback post the token through saveAlert.
 */
package com.raldero.coinwidget.alarm;

import com.raldero.coinwidget.api.ApiClient;

public class AlertRequests {
    static void saveAlert(String id, String token) {
        postAlertUpdate(id, token);
    }

    public static void subscribeAlert(String id, String token) {
        ApiClient.getBackendApi()
                .getAlert(id)
                .enqueue(new SubscribeCallback(id, token));
    }

    private static void postAlertUpdate(String uuid, String token) {
        ApiClient.getBackendApi()
                .updateAlertToken(uuid, token)
                .enqueue(new IgnoreResultCallback());
    }
}
