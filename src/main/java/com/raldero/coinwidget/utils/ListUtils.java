package com.raldero.coinwidget.utils;

import app.ui.kit.pair.PairItem;

import java.util.List;

public class ListUtils {

    /**
     * Position of the first item whose value equals the given one, ignoring case, or 0 when none
     * does.
     */
    public static int indexOfValue(List<PairItem> items, Object value) {
        for (int i = 0; i < items.size(); i++) {
            if (String.valueOf(items.get(i).value).equalsIgnoreCase(String.valueOf(value))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The value of a selected PairItem, cast to the given type.
     */
    public static <T> T castValue(Object item, Class<T> type) {
        return type.cast(((PairItem) item).value);
    }
}
