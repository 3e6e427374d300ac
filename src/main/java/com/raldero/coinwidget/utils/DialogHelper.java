/*
 * Builds a dialog with one text field from a data-bound layout and reports the user's choice
 * through a callback.
 */
package com.raldero.coinwidget.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.raldero.coinwidget.R;

public class DialogHelper {

    /**
     * Only button presses reach this callback: OK calls onSuccess with the field's text, and
     * cancel calls onCancel; closing the dialog with back or an outside touch calls neither.
     */
    public interface DialogCallback {
        void onCancel();

        void onSuccess(String text);
    }

    /**
     * A dialog with one text field, prefilled with text. OK passes the typed text on.
     */
    public static void showInputDialog(Context context, String title, String text,
                                       final DialogCallback callback) {
        // Inflated without a parent; the dialog takes the view through setView.
        View root = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_username_input, null, false).getRoot();
        final EditText input = root.findViewById(R.id.input);
        input.setText(text);

        // The text is read when OK is pressed, not when the dialog is built, so the user's edits
        // are what gets passed on.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(root)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> callback.onSuccess(input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onCancel())
                .show();
    }
}
