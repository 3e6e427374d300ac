/*
 * Opens the editor's sound picker when the sound label is tapped, passing the context, binding and
 * alert data captured when the dialog was built so the picker can preselect the alert's current
 * sound.
 */
package com.raldero.coinwidget.alert;

import android.content.Context;
import android.view.View;

import com.raldero.coinwidget.binding.SettingsBaseBinding;
import com.raldero.coinwidget.data.AlertData;

class SoundPickClickListener implements View.OnClickListener {

    final AlertEditor owner;
    final Context context;
    final SettingsBaseBinding binding;
    final AlertData data;

    SoundPickClickListener(AlertEditor owner, Context context, SettingsBaseBinding binding,
        AlertData data) {
        this.owner = owner;
        this.context = context;
        this.binding = binding;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        owner.showSoundPicker(context, binding, data);
    }
}
