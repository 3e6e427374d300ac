package com.raldero.coinwidget.utils;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public class ChartCache {

    /**
     * Touch matrices of the chart panels, in panel order, kept across chart fragments.
     */
    public static final List<Matrix> matrixCache = new ArrayList<>();
}
