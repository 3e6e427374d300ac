package com.raldero.coinwidget.chart;

import android.graphics.Matrix;

import com.github.mikephil.charting.listener.BarLineChartTouchListener;

/**
 * Pans, zooms and flings one chart; GestureLinearLayout feeds it the touches of all linked charts.
 */
public class ChartGestureListener extends BarLineChartTouchListener {
    public ChartGestureListener(ESCombinedChart chart, Matrix touchMatrix, float dragTriggerDistance) {
        super(chart, touchMatrix, dragTriggerDistance);
    }
}
