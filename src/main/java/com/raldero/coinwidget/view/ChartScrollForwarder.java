/*
 * Relays each computeScroll tick of the primary chart to every gesture listener currently in the
 * layout, so fling scrolling continues on all registered charts.
 */
package com.raldero.coinwidget.view;

import com.raldero.coinwidget.chart.ChartGestureListener;
import com.raldero.coinwidget.chart.ESCombinedChart;

class ChartScrollForwarder implements ESCombinedChart.ComputeScrollListener {
    final GestureLinearLayout layout;

    ChartScrollForwarder(GestureLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onComputeScroll() {
        for (ChartGestureListener gestureListener : layout.gestureListeners) {
            gestureListener.computeScroll();
        }
    }
}
