/*
 * Holds a single float, set at construction and replaceable through setValue.
 */
package com.raldero.coinwidget.indicator;

public class ValueHolder {
    private float value;

    public ValueHolder(float value) {
        this.value = value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
