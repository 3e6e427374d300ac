/*
 * Reads one float from an item, so one averaging routine can serve several fields.
 */
package com.raldero.coinwidget.indicator2;

public interface FieldAccessor<T> {

    float getValue(T value);
}
