/*
 * RxJava predicate that accepts a notification sound whose URI equals the given one, ignoring
 * letter case.
 */
package com.raldero.coinwidget.alert;

import com.raldero.coinwidget.data.NotificationSound;

import io.reactivex.functions.Predicate;

class NotificationSoundMatcher implements Predicate<NotificationSound> {

    final AlertEditor owner;
    final String uri;

    NotificationSoundMatcher(AlertEditor owner, String uri) {
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public boolean test(NotificationSound notificationSound) throws Exception {
        return notificationSound.getUri().equalsIgnoreCase(uri);
    }
}
