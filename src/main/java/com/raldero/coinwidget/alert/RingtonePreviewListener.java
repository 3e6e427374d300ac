/*
 * Plays a preview of the sound tapped in a dialog list, stopping the previous preview first so
 * only one plays at a time.
 */
package com.raldero.coinwidget.alert;

import android.content.Context;
import android.content.DialogInterface;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.raldero.coinwidget.data.NotificationSound;

import java.util.List;

class RingtonePreviewListener implements DialogInterface.OnClickListener {

    /**
     * Holds the most recent preview so the next click can stop it.
     */
    Ringtone previewRingtone;
    final AlertEditor owner;
    final List sounds;
    final Context context;

    RingtonePreviewListener(AlertEditor owner, List sounds, Context context) {
        this.owner = owner;
        this.sounds = sounds;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (previewRingtone != null && previewRingtone.isPlaying()) {
            previewRingtone.stop();
        }

        // which is the tapped item's position, used directly as an index into sounds.
        NotificationSound item = (NotificationSound) sounds.get(which);
        previewRingtone = RingtoneManager.getRingtone(context, Uri.parse(item.getUri()));

        previewRingtone.play();
    }
}
