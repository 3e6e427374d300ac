/*
 * Shared setup for the combined charts that draw an indicator: it holds the chart and optional
 * title view, derives density-dependent line widths, and redraws when the indicator it listens to
 * reports a change. Subclasses supply axis settings and data through the abstract hooks, and
 * updateChart calls those hooks in a fixed order before handing the data to the chart.
 */
package com.raldero.coinwidget.alert;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.DisplayUtils;
import com.raldero.coinwidget.R;
import com.raldero.coinwidget.indicator2.Indicator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;

public abstract class BaseIndicatorChart<INDICATOR> implements Indicator.IndicatorListener {

    /**
     * When false, listener callbacks stop redrawing and value labels are hidden on the next
     * updateChart.
     */
    protected boolean drawValues = true;
    protected Context context;
    protected CombinedChart chart;
    private float gridWidth = 1f;
    private float axisLineWidth = 1f;
    private float scale = 1f;
    /**
     * Right viewport offset in dp; subclasses convert it with dp2px to reserve room for the right
     * axis labels.
     */
    protected int rightOffset = 64;
    protected TextView titleView;

    @Override
    public void onCleared() {
        // Any exception from the chart is caught and dropped, so clearing never reaches the
        // indicator as an error.
        try {
            chart.clearAllViewportJobs();
            chart.clearValues();
            chart.notifyDataSetChanged();
        }catch (Exception e) {}
    }

    public BaseIndicatorChart(Context context, CombinedChart chart, TextView titleView) {
        this.context = context;
        this.chart = chart;
        this.titleView = titleView;
        // v is one dp in pixels; dividing it by the density gives the axis line width.
        float v = DisplayUtils.dp2px(context, 1);
        // A density of 2.0 gives a grid width of 1; a density of 3.0 or more gives 0.5.
        scale = DisplayUtils.getDensity(context);
        // Thinner grid lines on high-density screens
        gridWidth = scale < 3 ? 1f : 0.5f;
        axisLineWidth = v / scale;
    }

    public void setDrawValues(boolean draw) {
        this.drawValues = draw;
    }

    protected abstract void configureRightAxis(YAxis right);

    protected abstract void configureLeftAxis(YAxis left);

    protected void configureXAxis(XAxis xAxis) {
        xAxis.setSpaceMax(10f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.chart_axis_label));
        xAxis.setTypeface(Typeface.MONOSPACE);
        xAxis.setLabelCount(5);
        xAxis.setDrawGridLines(true);
        xAxis.setGridLineWidth(gridWidth);
        xAxis.setGridColor(ContextCompat.getColor(context, R.color.chart_grid));
        xAxis.setDrawAxisLine(false);
    }

    protected void configureChart(CombinedChart chart) {
        chart.setDrawMarkers(false);
        chart.setGridBackgroundColor(ContextCompat.getColor(chart.getContext(), R.color.chart_window_bg));
        chart.setDrawGridBackground(true);
        chart.getLegend().setEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);
        chart.setAutoScaleMinMaxEnabled(true);
        chart.setPinchZoom(true);
        chart.setDragEnabled(true);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setHighlightPerTapEnabled(true);
        chart.setHighlightPerDragEnabled(false);
        chart.setScaleMinima(1f, 1f);
        chart.setNoDataText("Data Loading...");
    }

    /**
     * Runs r on the chart view's UI thread through View.post.
     */
    public void postToChart(Runnable r) {
        chart.post(r);
    }

    protected void setTitle(String title) {
        if(titleView != null) titleView.setText(title);
    }

    protected float getGridWidth() {
        return gridWidth;
    }

    protected float getAxisLineWidth() {
        return axisLineWidth;
    }

    protected float getScale() {
        return scale;
    }

    public void setAutoScaleEnabled(boolean enable){
        chart.setAutoScaleMinMaxEnabled(enable);
    }

    /**
     * Both change callbacks redraw only while drawValues is on; the index passed to onPointChanged
     * is not used.
     */
    @Override
    public void onChanged() {
        if (drawValues) redraw();
    }

    @Override
    public void onPointChanged(int i) {
        if (drawValues) redraw();
    }

    /**
     * notifyDataSetChanged recomputes ranges from the current entries before invalidate schedules
     * the repaint.
     */
    public void redraw(){
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    protected abstract CombinedData createData();

    /**
     * Axes are configured before setData so the new data is laid out with them. resetZoom followed
     * by moveViewToX on the last entry index scrolls to the newest point, and drawValues is
     * applied last because getCombinedData is only available once setData has run.
     */
    public void updateChart() {
        configureXAxis(chart.getXAxis());
        configureRightAxis(chart.getAxisRight());
        configureLeftAxis(chart.getAxisLeft());
        configureChart(chart);
        chart.setData(createData());
        chart.resetZoom();
        chart.moveViewToX(chart.getData().getEntryCount() - 1);
        chart.getCombinedData().setDrawValues(drawValues);
    }
}
