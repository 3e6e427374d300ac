package com.raldero.coinwidget.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;

/**
 * CombinedChart whose y ranges can be centered on zero, with extra room below the content and a
 * hook on computeScroll.
 */
public class ESCombinedChart extends CombinedChart {
    private boolean centerOffset;
    private float bottomExtraSize;
    private ComputeScrollListener computeScrollListener;

    public interface ComputeScrollListener {
        void onComputeScroll();
    }

    public ESCombinedChart(Context context) {
        super(context);
    }

    public ESCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterOffset(boolean centerOffset) {
        this.centerOffset = centerOffset;
    }

    /** Pixels added to the bottom offset. */
    public void setBottomExtraSize(float size) {
        bottomExtraSize = size;
    }

    public void setComputeScrollListener(ComputeScrollListener listener) {
        computeScrollListener = listener;
    }

    private static void centerOnZero(YAxis axis) {
        float max = Math.max(Math.abs(axis.mAxisMinimum), Math.abs(axis.mAxisMaximum));
        axis.mAxisMinimum = -max;
        axis.mAxisMaximum = max;
        axis.mAxisRange = max * 2;
    }

    @Override
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        super.setViewPortOffsets(left, top, right, bottom + bottomExtraSize);
    }

    @Override
    public void calculateOffsets() {
        // Zero sits at the vertical middle on both axes, so bars and lines share their zero line.
        if (centerOffset) {
            centerOnZero(mAxisLeft);
            centerOnZero(mAxisRight);
        }
        super.calculateOffsets();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (computeScrollListener != null) computeScrollListener.onComputeScroll();
    }
}
