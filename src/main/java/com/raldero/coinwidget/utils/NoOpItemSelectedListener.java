/*
 * Base for spinner selection listeners that only need onItemSelected; nothing-selected events are
 * ignored.
 */
package com.raldero.coinwidget.utils;

import android.widget.AdapterView;

public abstract class NoOpItemSelectedListener implements AdapterView.OnItemSelectedListener {

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // NOOP
    }

}
