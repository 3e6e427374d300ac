/*
 * Handles the dialog's save button. It reads the checkboxes and spinners, formats the view model's
 * two thresholds and base price as eight-decimal strings, and copies the sound, vibration and
 * sound URI into the editor's config. It then creates a new alert or updates the existing one
 * through AlertEditor.
 */
package com.raldero.coinwidget.alert;

import android.content.DialogInterface;
import android.widget.Toast;

import com.raldero.coinwidget.binding.SettingsBaseBinding;
import com.raldero.coinwidget.data.AlertData;
import com.raldero.coinwidget.utils.ListUtils;
import com.raldero.coinwidget.viewmodel.PriceLevelViewModel;

import java.util.Locale;

class SaveAlertClickListener implements DialogInterface.OnClickListener {

    final AlertEditor owner;
    final SettingsBaseBinding binding;
    final PriceLevelViewModel presenter;
    final boolean isNew;
    final AlertData alert;

    SaveAlertClickListener(AlertEditor owner, SettingsBaseBinding binding,
                           PriceLevelViewModel presenter, boolean isNew, AlertData alert) {
        this.owner = owner;
        this.binding = binding;
        this.presenter = presenter;
        this.isNew = isNew;
        this.alert = alert;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        try {
            final boolean sound = binding.useSoundBox.isChecked();
            final boolean vibration = binding.useVibrationBox.isChecked();
            final boolean useUpKind = binding.checkUpBox.isChecked();
            final boolean useDnKind = binding.checkDnBox.isChecked();
            final String exchange = ListUtils.castValue(binding.exchangeSpinner.getSelectedItem(), String.class);
            final String pair = ListUtils.castValue(binding.pairSpinner.getSelectedItem(), String.class);
            // A direction whose box is unchecked is sent as 0.00000000. Thresholds are fractions,
            // so an upper threshold of 0.05 becomes 0.05000000, and Locale.US keeps the decimal
            // separator a dot.
            final String targetPrice = String.format(Locale.US, "%.8f", useUpKind ? presenter.getUpperThreshold() : 0.0F);
            final String alertPrice = String.format(Locale.US, "%.8f", useDnKind ? presenter.getLowerThreshold() : 0.0F);
            final String basePrice = String.format(Locale.US, "%.8f", presenter.getPrice());

            owner.config.setSound(sound);
            owner.config.setVibration(vibration);
            owner.config.setSoundUri(owner.soundUri);

            // For a new alert, the editor's callback is told of success before createAlert runs;
            // the update branch makes no such call here.
            if (isNew) {
                owner.callback.onSuccess();
                owner.createAlert(exchange, pair, basePrice, targetPrice, alertPrice, owner.config);
            } else {
                owner.updateAlert(alert.getId(), exchange, pair, basePrice, targetPrice, alertPrice, owner.config);
            }
        } catch (Exception e) {
            // Any exception while reading or saving only shows a short toast, and only when a
            // context is present.
            if (owner.context != null) {
                Toast.makeText(owner.context, "Please check input values.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
