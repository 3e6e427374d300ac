/*
 * Draws an RSI series as one line on a CombinedChart, with both y axes pinned to 0–100 and the
 * right axis labelled. setData stores the indicator and registers this chart as its listener; the
 * other methods read it. The configure overrides adjust the base setup, createData builds the line
 * from the indicator's entries, and updateChart installs a marker renderer at 0, the lower level,
 * the upper level and 100. Tapping a point puts its value in the title through
 * RsiSelectionListener.
 */
package com.raldero.coinwidget.alert;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.raldero.coinwidget.R;
import com.raldero.coinwidget.chart.IntegerAxisFormatter;
import com.raldero.coinwidget.chart.PercentAxisFormatter;
import com.raldero.coinwidget.chart.YAxisMarkerRenderer;
import com.raldero.coinwidget.indicator2.Indicator;
import com.raldero.coinwidget.indicator2.RsiIndicator;
import app.util.DisplayUtils;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.Locale;

public class RsiChart extends BaseIndicatorChart<RsiIndicator> implements Indicator.IndicatorListener {

    private RsiIndicator indicator;

    public RsiChart(Context context, CombinedChart chart,
        TextView titleTextView) {
        super(context, chart, titleTextView);
    }

    /**
     * Must run before updateChart or showValue, which read indicator without a null check.
     */
    public void setData(RsiIndicator indicator) {
        this.indicator = indicator;
        this.indicator.addListener(this);
    }

    @Override
    protected void configureChart(CombinedChart chart) {
        super.configureChart(chart);
        // Only the right edge is padded, by rightOffset dp converted to pixels, so the plot spans
        // the rest of the view.
        chart.setViewPortOffsets(0, 0, DisplayUtils.dp2px(context, rightOffset), 0);
        // Auto-scaling is off so the axes stay at 0–100 while scrolling.
        chart.setAutoScaleMinMaxEnabled(false);
    }

    @Override
    protected void configureXAxis(XAxis axisBottom) {
        super.configureXAxis(axisBottom);
        axisBottom.setValueFormatter(new IntegerAxisFormatter());
    }

    /**
     * The left axis is kept enabled but draws nothing; its 0–100 range matches the right axis.
     */
    @Override
    protected void configureLeftAxis(YAxis axisLeft) {
        axisLeft.setEnabled(true);
        axisLeft.setDrawLabels(false);
        axisLeft.setDrawGridLines(false);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setAxisLineColor(Color.TRANSPARENT);
        axisLeft.setAxisMinimum(0);
        axisLeft.setAxisMaximum(100);
        axisLeft.setSpaceTop(0);
        axisLeft.setSpaceBottom(0);
        axisLeft.setValueFormatter(new PercentAxisFormatter());
    }

    /**
     * With day 14 and a selected y of 70.126 the title reads "RSI 14  70.13"; with no entry it
     * reads "RSI 14".
     */
    public void showValue(Entry entry) {
        String format = entry == null ? String.format(Locale.US, "RSI %s",
            this.indicator.getDay()) : String.format(Locale.US, "RSI %s  %.2f",
            this.indicator.getDay(),
            entry.getY());
        setTitle(format);
    }

    @Override
    protected void configureRightAxis(YAxis axisRight) {
        axisRight.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.chart_axis_label));
        // Forcing 5 evenly spaced labels over 0–100 yields 0, 25, 50, 75 and 100.
        axisRight.setLabelCount(5, true);
        axisRight.setDrawAxisLine(true);
        axisRight.setAxisLineColor(androidx.core.content.ContextCompat.getColor(context, R.color.chart_axis));
        axisRight.setAxisLineWidth(getAxisLineWidth());
        axisRight.setDrawGridLines(true);
        axisRight.setGridLineWidth(getGridWidth());
        axisRight.setGridColor(androidx.core.content.ContextCompat.getColor(context, R.color.chart_grid));
        axisRight.setAxisMinimum(0);
        axisRight.setAxisMaximum(100);
        axisRight.setSpaceTop(0);
        axisRight.setSpaceBottom(0);
        axisRight.setTypeface(Typeface.MONOSPACE);
        // The top label (100) is not drawn.
        axisRight.setDrawTopYLabelEntry(false);
        axisRight.setMinWidth(60);
        axisRight.setValueFormatter(new IntegerAxisFormatter());
    }

    @Override
    public void updateChart() {
        // The renderer and selection listener are replaced after the base update, and the title is
        // reset to show no value.
        super.updateChart();

        YAxisMarkerRenderer renderer;
        renderer = new YAxisMarkerRenderer(context, chart.getViewPortHandler(),
            chart.getAxisRight(), chart.getTransformer(YAxis.AxisDependency.RIGHT));
        renderer.setDrawFirstLabel(false);
        // Marker lines follow the indicator's current lower and upper levels, so they are rebuilt
        // on every update.
        renderer.setFixedEntries(new float[] {
            0, indicator.getLower(), indicator.getUpper(), 100
        });
        chart.setRendererRightYAxis(renderer);

        chart.setOnChartValueSelectedListener(new RsiSelectionListener(this));
        showValue(null);
    }

    @Override
    protected CombinedData createData() {
        LineDataSet data = new LineDataSet(indicator.getEntries(), null);
        // Binding to the right axis makes the line scale against the fixed 0–100 range.
        data.setAxisDependency(YAxis.AxisDependency.RIGHT);
        data.setDrawCircles(false);
        data.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.chart_line));
        data.setLineWidth(0.3f);
        data.setDrawValues(false);
        // Highlighting is on so taps reach RsiSelectionListener; only the vertical highlight line
        // is drawn.
        data.setHighlightEnabled(true);
        data.setDrawHorizontalHighlightIndicator(false);
        data.setHighLightColor(androidx.core.content.ContextCompat.getColor(context, R.color.chart_select));
        data.setCircleHoleRadius(0);
        data.setMode(LineDataSet.Mode.LINEAR);

        LineData line = new LineData();
        line.addDataSet(data);

        CombinedData result = new CombinedData();
        result.setData(line);

        return result;
    }
}
