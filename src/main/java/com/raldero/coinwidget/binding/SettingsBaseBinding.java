/*
 * Holds public final references to the views of a price alert settings form. These are the
 * exchange and pair spinners, the upper and lower price edits with their up and down checkboxes
 * and percent labels, a base value edit with its label and refresh icon, and the sound and
 * vibration options. A subclass passes all fourteen views to the protected constructor, which
 * stores each one once.
 */
package com.raldero.coinwidget.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsBaseBinding  extends ViewDataBinding {
    // views
    public final android.widget.EditText baseEdit;
    public final android.widget.TextView baseLeftLabel;
    /**
     * The up and down boxes are AppCompatCheckBox, while useSoundBox and useVibrationBox are plain
     * CheckBox. A subclass must cast each slot to the matching type or construction fails with a
     * ClassCastException.
     */
    public final androidx.appcompat.widget.AppCompatCheckBox checkDnBox;
    public final androidx.appcompat.widget.AppCompatCheckBox checkUpBox;
    public final android.widget.EditText lowerPriceEdit;
    public final android.widget.TextView percent1Label;
    public final android.widget.TextView percent2Label;
    public final android.widget.ImageView refreshIcon;
    public final android.widget.TextView selectSoundLabel;
    public final androidx.appcompat.widget.AppCompatSpinner exchangeSpinner;
    public final androidx.appcompat.widget.AppCompatSpinner pairSpinner;
    public final android.widget.EditText upperPriceEdit;
    public final android.widget.CheckBox useSoundBox;
    public final android.widget.CheckBox useVibrationBox;

    /**
     * There are fourteen positional arguments, and several types repeat: three EditText, four
     * TextView, two AppCompatSpinner, two AppCompatCheckBox and two CheckBox. A swap within one
     * type compiles but wires the wrong view to a field.
     */
    protected SettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText baseEdit
        , android.widget.TextView baseLeftLabel
        , androidx.appcompat.widget.AppCompatCheckBox checkDnBox
        , androidx.appcompat.widget.AppCompatCheckBox checkUpBox
        , android.widget.EditText lowerPriceEdit
        , android.widget.TextView percent1Label
        , android.widget.TextView percent2Label
        , android.widget.ImageView refreshIcon
        , android.widget.TextView selectSoundLabel
        , androidx.appcompat.widget.AppCompatSpinner exchangeSpinner
        , androidx.appcompat.widget.AppCompatSpinner pairSpinner
        , android.widget.EditText upperPriceEdit
        , android.widget.CheckBox useSoundBox
        , android.widget.CheckBox useVibrationBox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseEdit = baseEdit;
        this.baseLeftLabel = baseLeftLabel;
        this.checkDnBox = checkDnBox;
        this.checkUpBox = checkUpBox;
        this.lowerPriceEdit = lowerPriceEdit;
        this.percent1Label = percent1Label;
        this.percent2Label = percent2Label;
        this.refreshIcon = refreshIcon;
        this.selectSoundLabel = selectSoundLabel;
        this.exchangeSpinner = exchangeSpinner;
        this.pairSpinner = pairSpinner;
        this.upperPriceEdit = upperPriceEdit;
        this.useSoundBox = useSoundBox;
        this.useVibrationBox = useVibrationBox;
    }

}
