/*
 * Drives several charts with one touch gesture. The layout takes every touch before its children
 * and feeds each event to one ChartGestureListener per chart added with addGestureChart.
 * setPrimaryChart makes that chart's scroll computation tick all listeners through
 * ChartScrollForwarder.
 */
package com.raldero.coinwidget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.raldero.coinwidget.chart.ChartGestureListener;
import com.raldero.coinwidget.chart.ESCombinedChart;

import java.util.ArrayList;
import java.util.List;

public class GestureLinearLayout extends LinearLayoutCompat {
    List<ChartGestureListener> gestureListeners = new ArrayList<>();

    public GestureLinearLayout(Context context) {
        super(context);
    }

    public GestureLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public synchronized void addGestureChart(ESCombinedChart chart) {
        ChartGestureListener gestureListener = new ChartGestureListener(chart, chart.getViewPortHandler().getMatrixTouch(), 3f);
        gestureListeners.add(gestureListener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends every event, from ACTION_DOWN on, to onTouchEvent, so child views
        // never receive touches.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (ChartGestureListener g : gestureListeners) {
            g.onTouch(this, event);
        }

        return true;
    }

    public void setPrimaryChart(ESCombinedChart chart) {
        chart.setComputeScrollListener(
                new ChartScrollForwarder(this)
        );
    }
}
