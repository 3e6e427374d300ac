/*
 * Handles OK in the sound picker by taking the sound at the list's checked position, storing its
 * uri in the editor's soundUri and showing its name on the label. The sounds list is index-aligned
 * with the names shown in the picker.
 */
package com.raldero.coinwidget.alert;

import android.content.DialogInterface;

import com.raldero.coinwidget.binding.SettingsBaseBinding;
import com.raldero.coinwidget.data.NotificationSound;

import java.util.List;

class SoundChoiceListener implements DialogInterface.OnClickListener {

    final AlertEditor owner;
    final List sounds;
    final SettingsBaseBinding binding;

    SoundChoiceListener(AlertEditor owner, List sounds, SettingsBaseBinding binding) {
        this.owner = owner;
        this.sounds = sounds;
        this.binding = binding;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // For the OK button, i is the button id rather than a list position, so the choice is read
        // from the dialog's list view.
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) dialog;
        // Position checked in the dialog's single-choice list
        int index = d.getListView().getCheckedItemPosition();
        NotificationSound sound = (NotificationSound) sounds.get(index);
        owner.soundUri = sound.getUri();
        binding.selectSoundLabel.setText(sound.getName());
    }
}
