/*
 * Draws a MACD indicator as histogram bars on the right axis plus the MACD and signal lines on the
 * hidden left axis, so each group is scaled on its own axis. setData registers the chart as the
 * indicator's listener and must come before updateChart. updateChart builds the data from the
 * indicator, swaps in a marker renderer for the right axis and wires tap selection to the title.
 */
package com.raldero.coinwidget.alert;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.DisplayUtils;
import com.raldero.coinwidget.R;
import com.raldero.coinwidget.chart.IntegerAxisFormatter;
import com.raldero.coinwidget.chart.PercentAxisFormatter;
import com.raldero.coinwidget.chart.YAxisMarkerRenderer;
import com.raldero.coinwidget.indicator2.Indicator;
import com.raldero.coinwidget.indicator2.MacdIndicator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;
import java.util.Locale;

public class MacdChart extends BaseIndicatorChart<MacdIndicator> implements Indicator.IndicatorListener {

    MacdIndicator data;

    public MacdChart(Context context, CombinedChart chart, TextView titleView) {
        super(context, chart, titleView);
    }

    /**
     * Adds this chart as a listener each time it is called; the indicator then triggers redraws
     * through the base callbacks.
     */
    public void setData(MacdIndicator data) {
        this.data = data;
        this.data.addListener(this);
    }

    @Override
    protected void configureChart(CombinedChart chart) {
        super.configureChart(chart);
        // Only the right edge is inset, by rightOffset dp, leaving room for the right axis labels;
        // the other edges sit flush with the view.
        chart.setViewPortOffsets(0f, 0f, DisplayUtils.dp2px(context, rightOffset), 0f);
    }

    @Override
    protected void configureXAxis(XAxis xAxis) {
        super.configureXAxis(xAxis);
        xAxis.setValueFormatter(new IntegerAxisFormatter());
    }

    @Override
    protected void configureLeftAxis(YAxis left) {
        // The left axis is enabled but drawn without labels, grid or line; it only supplies the
        // scale for the two lines.
        left.setEnabled(true);
        left.setDrawLabels(false);
        left.setDrawGridLines(false);
        left.setDrawAxisLine(false);
        left.setValueFormatter(new PercentAxisFormatter());
    }

    /**
     * Builds the title from the three periods and, for a selected entry, its Y to two decimals.
     * For example, periods 12, 26 and 9 with Y 0.1234 give MACD 12/26/9  0.12. Locale.US keeps the
     * decimal point a dot.
     */
    public void updateTitle(Entry entry) {
        String title = String.format(Locale.US, "MACD %s/%s/%s", data.getShortPeriod(), data.getLongPeriod(), data.getSignalPeriod());
        if(entry != null){
            title += String.format(Locale.US, "  %.2f", entry.getY());
        }
        setTitle(title);
    }

    @Override
    protected void configureRightAxis(YAxis right) {
        right.setTypeface(Typeface.MONOSPACE);
        right.setTextColor(ContextCompat.getColor(context, R.color.chart_axis_label));
        // Forces exactly four evenly spaced labels across the axis range.
        right.setLabelCount(4, true);
        right.setDrawAxisLine(true);
        right.setAxisLineColor(ContextCompat.getColor(context, R.color.chart_axis));
        right.setAxisLineWidth(getAxisLineWidth());
        right.setDrawGridLines(true);
        right.setGridLineWidth(getGridWidth());
        right.setGridColor(ContextCompat.getColor(context, R.color.chart_grid));
        // The zero line marks where histogram bars switch between the up and down colours.
        right.setDrawZeroLine(true);
        right.setZeroLineColor(ContextCompat.getColor(context, R.color.chart_zero_line));

    }

    @Override
    public void updateChart() {
        // Runs after super so the renderer is replaced once the chart has its data; the first
        // label is suppressed.
        super.updateChart();
        YAxisMarkerRenderer rightRenderer = new YAxisMarkerRenderer(
                this.context,
                this.chart.getViewPortHandler(),
                this.chart.getAxisRight(),
                this.chart.getTransformer(YAxis.AxisDependency.RIGHT));
        rightRenderer.setDrawFirstLabel(false);
        this.chart.setRendererRightYAxis(rightRenderer);
        this.chart.setOnChartValueSelectedListener(new MacdSelectionListener(this));
        updateTitle(null);
    }

    @Override
    protected CombinedData createData() {
        int upColor = ContextCompat.getColor(context, R.color.chart_up);
        int downColor = ContextCompat.getColor(context, R.color.chart_down);

        // The histogram list serves both as the bar values and as the colour source for
        // ColoredBarDataSet, so the two stay index-aligned.
        List histogram = data.getHistogram();
        ColoredBarDataSet barDataSet = new ColoredBarDataSet(this, histogram, null, histogram, upColor, downColor);
        // These colours go into the set's colour list, but getColor is overridden and reads the
        // entries instead.
        barDataSet.addColor(upColor);
        barDataSet.addColor(downColor);
        barDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        // Bars and the MACD line cannot be highlighted, so taps select points on the signal line,
        // which leaves highlighting on.
        barDataSet.setHighlightEnabled(false);

        BarData barData = new BarData();
        barData.addDataSet(barDataSet);
        barData.setDrawValues(false);
        // When entries are one X unit apart, each bar is half a unit wide, leaving a gap equal to
        // its width between neighbours.
        barData.setBarWidth(0.5f);

        LineDataSet macdLineDataSet = new LineDataSet(data.getMacdLine(), null);
        macdLineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        macdLineDataSet.setDrawCircles(false);
        macdLineDataSet.setColor(ContextCompat.getColor(context, R.color.chart_line_1));
        macdLineDataSet.setLineWidth(0.3f);
        macdLineDataSet.setDrawValues(false);
        macdLineDataSet.setHighlightEnabled(false);
        macdLineDataSet.setDrawHorizontalHighlightIndicator(false);
        macdLineDataSet.setHighLightColor(ContextCompat.getColor(context, R.color.chart_select));
        macdLineDataSet.setCircleHoleRadius(0f);
        macdLineDataSet.setMode(LineDataSet.Mode.LINEAR);

        LineDataSet signalLineDataSet = new LineDataSet(data.getSignalLine(), null);
        signalLineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        signalLineDataSet.setDrawCircles(false);
        signalLineDataSet.setColor(ContextCompat.getColor(context, R.color.chart_line_2));
        signalLineDataSet.setLineWidth(0.3f);
        signalLineDataSet.setDrawValues(false);
        signalLineDataSet.setDrawHorizontalHighlightIndicator(false);
        signalLineDataSet.setHighLightColor(ContextCompat.getColor(context, R.color.chart_select));
        signalLineDataSet.setCircleHoleRadius(0f);
        signalLineDataSet.setMode(LineDataSet.Mode.LINEAR);

        LineData lineData = new LineData();
        lineData.addDataSet(macdLineDataSet);
        lineData.addDataSet(signalLineDataSet);

        CombinedData combinedData = new CombinedData();
        combinedData.setData(barData);
        combinedData.setData(lineData);
        return combinedData;
    }

}
