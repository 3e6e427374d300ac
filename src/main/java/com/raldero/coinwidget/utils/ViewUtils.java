/*
 * Small view helpers: long presses routed to a click listener, colours set from hex strings, and a
 * spinner margin for older Android versions.
 */
package com.raldero.coinwidget.utils;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import app.util.DisplayUtils;
import app.util.LayoutUtils;

public class ViewUtils {

    public static void setLongClickAction(View view, View.OnClickListener listener) {
        view.setOnLongClickListener(new ClickListenerAdapter(listener));
    }

    public static void setBackgroundColorHex(View view, String hexColor) {
        view.setBackgroundColor(Color.parseColor(hexColor));
    }

    public static void setTextColorHex(TextView textView, String hexColor) {
        // A null colour leaves the current text colour unchanged, and a malformed string throws
        // IllegalArgumentException from parseColor.
        if (hexColor == null) return;
        textView.setTextColor(Color.parseColor(hexColor));
    }

    public static void applySpinnerMargin(AppCompatSpinner spinner, boolean isShown) {
        // The 16 dp right margin is applied only when the spinner is shown and the API level is
        // below 23 (M). It is never reset, so a spinner hidden later keeps it.
        if (isShown && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            int margin = DisplayUtils.dp2px(spinner.getContext(), 16.0F);
            LayoutUtils.getMarginLayoutParams(spinner).rightMargin = margin;
        }
    }

}
