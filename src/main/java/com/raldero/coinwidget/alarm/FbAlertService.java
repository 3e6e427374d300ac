/*
 * Handles push messages and token refreshes from Firebase Cloud Messaging. Message data becomes an
 * alert notification when price alerts are enabled in preferences. A new token goes to the backend
 * through AlertRequests.subscribeAlert with the id from getTrollboxUuid, and is then stored in
 * preferences.
 */
package com.raldero.coinwidget.alarm;

import com.raldero.coinwidget.data.AlertData;
import com.raldero.coinwidget.manager.PreferencesManager;
import com.raldero.coinwidget.utils.JsonUtils;
import com.raldero.coinwidget.utils.NotificationHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FbAlertService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        try {
            final Map<String, String> data = message.getData();
            final String title = data.get("title");
            final String desc = data.get("body");
            final String price = data.get("price");
            final String item = data.get("item");
            // The item field holds the alert as JSON. It is parsed before the preference check, so
            // a parse failure is caught below even when alerts are off, and the message is dropped
            // with only a printed stack trace.
            final AlertData alert = JsonUtils.fromString(item, AlertData.class);
            if (PreferencesManager.getInstance().isUsePriceAlert()) {
                NotificationHelper.showAlert(this, title, desc, price, alert);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String token) {
        AlertRequests.subscribeAlert(PreferencesManager.getInstance().getTrollboxUuid(), token);
        PreferencesManager.getInstance().setFirebaseToken(token);
    }
}
