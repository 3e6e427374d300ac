/*
 * Holds public final references to the views of the alert settings form: three spinners, the upper
 * and lower limit edits with their checkboxes, the sound and vibration checkboxes, and the sound
 * label. The protected constructor stores each argument once, and nothing changes the fields
 * afterwards.
 */
package com.raldero.coinwidget.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AlertSettingsBaseBinding  extends ViewDataBinding {
    // views
    public final androidx.appcompat.widget.AppCompatSpinner exchangeSpinner;
    public final androidx.appcompat.widget.AppCompatSpinner indicatorSpinner;
    public final android.widget.EditText lowerEdit;
    public final android.widget.CheckBox lowerCheck;
    public final androidx.appcompat.widget.AppCompatSpinner pairSpinner;
    public final android.widget.TextView selectSoundLabel;
    public final android.widget.EditText upperEdit;
    public final android.widget.CheckBox upperCheck;
    public final android.widget.CheckBox useSoundBox;
    public final android.widget.CheckBox useVibrationBox;

    /**
     * The arguments are positional and several types repeat: three spinners, four checkboxes and
     * two edits. Swapping two arguments of one type compiles but mixes up which field points at
     * which view.
     */
    protected AlertSettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatSpinner exchangeSpinner
        , androidx.appcompat.widget.AppCompatSpinner indicatorSpinner
        , android.widget.EditText lowerEdit
        , android.widget.CheckBox lowerCheck
        , androidx.appcompat.widget.AppCompatSpinner pairSpinner
        , android.widget.TextView selectSoundLabel
        , android.widget.EditText upperEdit
        , android.widget.CheckBox upperCheck
        , android.widget.CheckBox useSoundBox
        , android.widget.CheckBox useVibrationBox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.exchangeSpinner = exchangeSpinner;
        this.indicatorSpinner = indicatorSpinner;
        this.lowerEdit = lowerEdit;
        this.lowerCheck = lowerCheck;
        this.pairSpinner = pairSpinner;
        this.selectSoundLabel = selectSoundLabel;
        this.upperEdit = upperEdit;
        this.upperCheck = upperCheck;
        this.useSoundBox = useSoundBox;
        this.useVibrationBox = useVibrationBox;
    }

}
