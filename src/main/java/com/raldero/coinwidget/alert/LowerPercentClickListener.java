/*
 * Opens a popup menu anchored to the lower percent label with top gravity, offering twenty preset
 * drops from -20% to -1%. LowerPercentMenuListener turns the chosen item id back into a lower
 * threshold.
 */
package com.raldero.coinwidget.alert;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;

import com.raldero.coinwidget.binding.SettingsBaseBinding;
import com.raldero.coinwidget.viewmodel.PriceLevelViewModel;

import java.util.Locale;

class LowerPercentClickListener implements View.OnClickListener {

    final AlertEditor owner;
    final SettingsBaseBinding binding;
    final PriceLevelViewModel presenter;

    LowerPercentClickListener(AlertEditor owner, SettingsBaseBinding binding, PriceLevelViewModel presenter) {
        this.owner = owner;
        this.binding = binding;
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {

        PopupMenu menu = new PopupMenu(owner.context, binding.percent2Label, Gravity.TOP);

        for (int i = 0; i < 20; i++) {
            // Id and order are both i and the label is i - 20, so id 0 reads -20% and id 19 reads
            // -1%.
            menu.getMenu().add(0, i, i, String.format(Locale.US, "%+d%%", i - 20));
        }

        menu.setOnMenuItemClickListener(new LowerPercentMenuListener(this));
        menu.show();

        // Moves focus to the base price field, so the lower price field loses focus and its text
        // can then be overwritten by LowerPriceObserver.
        binding.baseEdit.requestFocus();
    }
}
