/*
 * Draws a single Stoch-RSI line on a right axis pinned to -0.2 through 1.2, with a marker renderer
 * given fixed levels and a centre line. setData must come before updateChart, which builds the
 * line from the indicator and wires tap selection to the title.
 */
package com.raldero.coinwidget.alert;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.DisplayUtils;
import com.raldero.coinwidget.R;
import com.raldero.coinwidget.chart.IntegerAxisFormatter;
import com.raldero.coinwidget.chart.PercentAxisFormatter;
import com.raldero.coinwidget.chart.YAxisMarkerRenderer;
import com.raldero.coinwidget.indicator2.Indicator;
import com.raldero.coinwidget.indicator2.StochRsiIndicator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.Locale;

public class StochRsiChart extends BaseIndicatorChart<StochRsiIndicator> implements Indicator.IndicatorListener {

    private StochRsiIndicator data;

    public StochRsiChart(Context context, CombinedChart chart, TextView titleView) {
        super(context, chart, titleView);
    }

    /**
     * Registers this chart with the indicator so its changes trigger redraws; call it before
     * updateChart.
     */
    public void setData(StochRsiIndicator data) {
        this.data = data;
        this.data.addListener(this);
    }

    @Override
    protected void configureChart(CombinedChart chart) {
        super.configureChart(chart);
        chart.setViewPortOffsets(0f, 0f, DisplayUtils.dp2px(context, rightOffset), 0f);
        // Auto-scaling is turned off so the fixed right-axis range holds while scrolling and
        // zooming; the base configureChart had turned it on.
        chart.setAutoScaleMinMaxEnabled(false);
    }

    @Override
    protected void configureXAxis(XAxis xAxis) {
        super.configureXAxis(xAxis);
        xAxis.setValueFormatter(new IntegerAxisFormatter());
    }

    @Override
    protected void configureLeftAxis(YAxis left) {
        left.setEnabled(true);
        left.setDrawLabels(false);
        left.setDrawGridLines(false);
        left.setDrawAxisLine(false);
        // The left axis carries no data, and its line colour is set transparent as well as hidden.
        left.setAxisLineColor(Color.TRANSPARENT);
        left.setValueFormatter(new PercentAxisFormatter());
    }

    /**
     * With a selected entry the title adds its Y to two decimals; for example, a day value of 14
     * with Y 0.8 gives Stoch-RSI 14  0.80.
     */
    public void updateTitle(Entry entry) {
        setTitle(entry == null ? String.format(Locale.US, "Stoch-RSI %s", data.getDay()) :
                String.format(Locale.US, "Stoch-RSI %s  %.2f", data.getDay(), entry.getY()));
    }

    @Override
    protected void configureRightAxis(YAxis right) {
        right.setTextColor(ContextCompat.getColor(context, R.color.chart_axis_label));
        // Five forced labels over -0.2 to 1.2 fall 0.35 apart: -0.2, 0.15, 0.5, 0.85 and 1.2.
        right.setLabelCount(5, true);
        right.setDrawAxisLine(true);
        right.setAxisLineColor(ContextCompat.getColor(context, R.color.chart_axis));
        right.setAxisLineWidth(getAxisLineWidth());
        right.setDrawGridLines(true);
        right.setGridLineWidth(getGridWidth());
        right.setGridColor(ContextCompat.getColor(context, R.color.chart_grid));
        right.setAxisMinimum(-0.2f);
        right.setAxisMaximum(1.2f);
        right.setTypeface(Typeface.MONOSPACE);
        // The top label, 1.2, is not drawn.
        right.setDrawTopYLabelEntry(false);
        right.setMinWidth(60f);
        right.setValueFormatter(new IntegerAxisFormatter());

    }

    @Override
    public void updateChart() {
        super.updateChart();
        YAxisMarkerRenderer rightRenderer = new YAxisMarkerRenderer(
                this.context,
                this.chart.getViewPortHandler(),
                this.chart.getAxisRight(),
                this.chart.getTransformer(YAxis.AxisDependency.RIGHT));
        rightRenderer.setDrawFirstLabel(false);
        // These four levels are handed to the marker renderer as fixed entries.
        rightRenderer.setFixedEntries(new float[]{-0.2f, 0f, 1f, 1.2f});
        rightRenderer.setCenterLineEnabled(true);
        this.chart.setRendererRightYAxis(rightRenderer);
        // Each updateChart replaces both the right-axis renderer and the selection listener.
        this.chart.setOnChartValueSelectedListener(new StochRsiSelectionListener(this));
        updateTitle(null);
    }

    @Override
    protected CombinedData createData() {
        LineDataSet stochDataSet = new LineDataSet(data.getStochEntries(), null);
        // Bound to the right axis, so its values are drawn against the fixed -0.2 to 1.2 range.
        stochDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        stochDataSet.setDrawCircles(false);
        stochDataSet.setColor(ContextCompat.getColor(context, R.color.chart_line_3));
        stochDataSet.setLineWidth(0.3f);
        stochDataSet.setDrawValues(false);
        // This is the only data set, and its highlighting is on, so taps select points on this
        // line for the selection listener.
        stochDataSet.setHighlightEnabled(true);
        stochDataSet.setDrawHorizontalHighlightIndicator(false);
        stochDataSet.setHighLightColor(ContextCompat.getColor(context, R.color.chart_select));
        stochDataSet.setCircleHoleRadius(0f);
        stochDataSet.setMode(LineDataSet.Mode.LINEAR);

        LineData lineData = new LineData();
        lineData.addDataSet(stochDataSet);

        CombinedData combinedData = new CombinedData();
        combinedData.setData(lineData);
        return combinedData;
    }

}
