/*
 * Maps a NotificationSound to its name to build the picker's label list.
 */
package com.raldero.coinwidget.alert;

import com.raldero.coinwidget.data.NotificationSound;

class SoundNameMapper implements io.reactivex.functions.Function<NotificationSound, String> {

    final AlertEditor owner;

    SoundNameMapper(AlertEditor owner) {
        this.owner = owner;
    }

    @Override
    public String apply(NotificationSound sound) throws Exception {
        return sound.getName();
    }
}
