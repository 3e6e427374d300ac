/*
 * Draws price candles on the right axis, with volume bars beneath them on the hidden left axis.
 * The caller sets the indicator and an X-axis formatter before updateChart. configureChart keeps
 * the right-axis marker renderer that setPriceLine moves, and updateChart queues a job that places
 * the price line at the latest close. Indicator changes then reach redraw through the base
 * listener callbacks.
 */
package com.raldero.coinwidget.alert;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.DisplayUtils;
import com.raldero.coinwidget.R;
import com.raldero.coinwidget.chart.PercentAxisFormatter;
import com.raldero.coinwidget.chart.TimeXAxisRenderer;
import com.raldero.coinwidget.chart.YAxisMarkerRenderer;
import com.raldero.coinwidget.indicator2.CandleIndicator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

public class PriceChart extends BaseIndicatorChart<CandleIndicator> {

    /**
     * Read only in configureXAxis, so it must be set before updateChart to take effect.
     */
    private IAxisValueFormatter xFormatter;
    /**
     * Created anew by each configureChart call; until the first one it is null, and setPriceLine
     * then only moves the limit line.
     */
    private YAxisMarkerRenderer rightRenderer;
    CandleIndicator data;

    public PriceChart(Context context, CombinedChart chart, TextView titleView) {
        // Null is passed as the title view, so the base setTitle does nothing for this chart.
        super(context, chart, null);

    }

    private LimitLine createLimitLine(float value) {
        LimitLine limitLine = new LimitLine(value);
        // Dashes of 20 alternate with gaps of 10, starting at phase 0.
        limitLine.enableDashedLine(20f, 10f, 0f);
        limitLine.setLineColor(ContextCompat.getColor(context, R.color.chart_price_line));
        limitLine.setLineWidth(0.3f);
        return limitLine;
    }

    private CandleData createCandleData(CandleDataSet dataSet) {
        CandleData candleData = new CandleData(dataSet);
        candleData.setDrawValues(false);
        return candleData;
    }

    private CandleDataSet createCandleDataSet(List<CandleEntry> candles) {
        CandleDataSet dataSet = new CandleDataSet(candles, "");
        dataSet.setIncreasingColor(ContextCompat.getColor(context, R.color.chart_up));
        dataSet.setDecreasingColor(ContextCompat.getColor(context, R.color.chart_down));
        // Candles whose open equals their close use the up colour.
        dataSet.setNeutralColor(ContextCompat.getColor(context, R.color.chart_up));
        dataSet.setShowCandleBar(true);
        dataSet.setDrawValues(false);
        // Shadows are 1 wide below a density of 3 and 0.5 from 3 up, matching the grid width rule.
        dataSet.setShadowWidth(getScale() < 3 ? 1 : 0.5f);
        dataSet.setIncreasingPaintStyle(Paint.Style.FILL);
        dataSet.setDecreasingPaintStyle(Paint.Style.FILL);
        // Leaves space between neighbouring candles within each X slot.
        dataSet.setBarSpace(0.15f);
        dataSet.setShadowColorSameAsCandle(true);
        dataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        dataSet.setHighLightColor(ContextCompat.getColor(context, R.color.chart_select));
        return dataSet;
    }

    public BarDataSet createBarDataSet(List<BarEntry> entries) {
        BarDataSet dataSet = new BarDataSet(entries, null);
        dataSet.setDrawValues(false);
        dataSet.setHighlightEnabled(false);
        dataSet.setColor(ContextCompat.getColor(context, R.color.chart_bar));
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        return dataSet;
    }

    public void setPriceLine(double value) {
        if (rightRenderer != null) {
            rightRenderer.setMarkerValue((float) value);
        }
        // All right-axis limit lines are removed first, so only one price line exists at a time.
        chart.getAxisRight().removeAllLimitLines();
        chart.getAxisRight().addLimitLine(createLimitLine((float) value));
    }

    public void setData(CandleIndicator candleIndicator) {
        this.data = candleIndicator;
        this.data.addListener(this);
    }

    @Override
    protected void configureChart(CombinedChart chart) {
        super.configureChart(chart);
        rightRenderer = new YAxisMarkerRenderer(
                context,
                chart.getViewPortHandler(),
                chart.getAxisRight(),
                chart.getTransformer(YAxis.AxisDependency.RIGHT));
        chart.setRendererRightYAxis(rightRenderer);
        // The X renderer uses the left transformer, which belongs to the axis the volume bars
        // depend on.
        chart.setXAxisRenderer(new TimeXAxisRenderer(
                chart.getViewPortHandler(),
                chart.getXAxis(),
                chart.getTransformer(YAxis.AxisDependency.LEFT)));
        chart.setMaxVisibleValueCount(300);
        // Insets are 8 dp at the top, rightOffset dp on the right for the price labels, and 48 dp
        // at the bottom for the X labels.
        chart.setViewPortOffsets(0f, DisplayUtils.dp2px(context, 8), DisplayUtils.dp2px(context, rightOffset), DisplayUtils.dp2px(context, 48));
    }

    @Override
    protected void configureXAxis(XAxis xAxis) {
        super.configureXAxis(xAxis);
        xAxis.setDrawLabels(true);
        xAxis.setValueFormatter(xFormatter);
    }

    @Override
    protected void configureLeftAxis(YAxis left) {
        left.setEnabled(true);
        left.setDrawLabels(false);
        left.setDrawAxisLine(false);
        left.setDrawGridLines(false);
        // spaceTop is a percentage of the value range. A value of 200 adds twice the range above
        // the highest volume, so the tallest bar reaches a third of the chart height; spaceBottom
        // 0 keeps the bars on the bottom edge.
        left.setSpaceTop(200f);
        left.setSpaceBottom(0f);
        left.setValueFormatter(new PercentAxisFormatter());
    }

    public void setXFormatter(IAxisValueFormatter iAxisValueFormatter) {
        xFormatter = iAxisValueFormatter;
    }

    @Override
    protected void configureRightAxis(YAxis right) {
        right.setTextColor(ContextCompat.getColor(context, R.color.chart_axis_label));
        // Forces exactly five evenly spaced price labels.
        right.setLabelCount(5, true);
        right.setDrawAxisLine(true);
        right.setAxisLineColor(ContextCompat.getColor(context, R.color.chart_axis));
        right.setAxisLineWidth(getAxisLineWidth());
        right.setDrawGridLines(true);
        right.setGridLineWidth(getGridWidth());
        right.setGridColor(ContextCompat.getColor(context, R.color.chart_grid));
        right.setTypeface(Typeface.MONOSPACE);
        right.setSpaceBottom(10f);
        // Sets a floor of 60 on the axis width, whatever the label length.
        right.setMinWidth(60f);
        right.setDrawZeroLine(true);
        // A new formatter, with an empty cache, is created on each updateChart.
        right.setValueFormatter(new CachedValueFormatter(this));
    }

    @Override
    public void updateChart() {
        super.updateChart();
        // Queued after super.updateChart so the job sees the new data and runs once the viewport
        // is ready.
        chart.addViewportJob(new LatestPriceUpdater(this));
    }

    @Override
    protected CombinedData createData() {
        CandleData candle = createCandleData(createCandleDataSet(data.getCandles()));
        BarDataSet bar = createBarDataSet(data.getVolumes());
        BarData barData = new BarData(bar);
        barData.setBarWidth(0.5f);
        CombinedData combinedData = new CombinedData();
        combinedData.setData(candle);
        combinedData.setData(barData);
        return combinedData;
    }

}
