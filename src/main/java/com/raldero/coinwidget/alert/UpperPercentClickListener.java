/*
 * Opens a popup menu anchored to the upper percent label with top gravity, listing twenty preset
 * rises from +20% down to +1%. UpperPercentMenuListener maps the chosen item back to an upper
 * threshold.
 */
package com.raldero.coinwidget.alert;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;

import com.raldero.coinwidget.binding.SettingsBaseBinding;
import com.raldero.coinwidget.viewmodel.PriceLevelViewModel;

import java.util.Locale;

class UpperPercentClickListener implements View.OnClickListener {

    final AlertEditor owner;
    final SettingsBaseBinding binding;
    final PriceLevelViewModel presenter;

    UpperPercentClickListener(AlertEditor owner, SettingsBaseBinding binding, PriceLevelViewModel presenter) {
        this.owner = owner;
        this.binding = binding;
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {

        PopupMenu menu = new PopupMenu(owner.context, binding.percent1Label, Gravity.TOP);

        for (int i = 0; i < 20; i++) {
            // The label is 20 - i, so id 0 reads +20% and id 19 reads +1%; the ids also serve as
            // the menu order.
            menu.getMenu().add(0, i, i, String.format(Locale.US, "%+d%%", 20 - i));
        }

        menu.setOnMenuItemClickListener(new UpperPercentMenuListener(this));
        menu.show();

        // Moves focus to the base price field, so the upper price field loses focus and
        // UpperPriceObserver may then rewrite its text.
        binding.baseEdit.requestFocus();
    }
}
