/*
 * Builds MPAndroidChart combined charts of OHLC price history. drawChart turns a list of
 * GenericOHLC items into volume bars plus either candles or a price line, styles the legend and
 * axes, and hands the combined data to the chart. Every series uses the list index as its x value,
 * so bars, candles, line points and the date formatter built from the same list all line up. The
 * static contextRef is set by drawChart and read by the axis styling methods and
 * createLineDataSet, so those must run after drawChart has stored a context.
 */
package com.raldero.coinwidget.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import app.util.DisplayUtils;

import com.raldero.coinwidget.R;
import com.raldero.coinwidget.data.common.GenericOHLC;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChartUtils {

    /**
     * Replaced on each drawChart call and shared by every later styling call. It is null until the
     * first drawChart, and get() returns null once the context has been collected.
     */
    static WeakReference<Context> contextRef;

    /**
     * Volume bars are drawn in white at alpha 127 of 255, so about half transparent. They are
     * bound to the left axis, which keeps their scale apart from the price series on the right
     * axis. A zero form size leaves no legend swatch.
     */
    public static BarDataSet createVolumeDataSet(List<BarEntry> volumeEntries) {
        BarDataSet volumeDataSet = new BarDataSet(volumeEntries, null);
        volumeDataSet.setDrawValues(false);
        volumeDataSet.setHighlightEnabled(false);
        volumeDataSet.setColor(Color.WHITE, 127);
        volumeDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        volumeDataSet.setFormSize(0);
        return volumeDataSet;
    }

    public static void drawChart(Context context, List<GenericOHLC> dataList, CombinedChart combinedChart, String type) {

        // Stored before any styling call below, since styleXAxis, styleRightAxis, styleLeftAxis
        // and createLineDataSet all read it.
        contextRef = new WeakReference<>(context);

        ChartDateFormatter chartDateFormatter = new ChartDateFormatter(dataList);

        BarDataSet volumeDataSet = createVolumeDataSet(toVolumeEntries(dataList));
        styleLegend(combinedChart);
        styleXAxis(combinedChart.getXAxis(), chartDateFormatter);
        styleRightAxis(combinedChart.getAxisRight());
        // The volume range goes to the left axis, which then scales from the largest bar (see
        // styleLeftAxis).
        styleLeftAxis(combinedChart.getAxisLeft(), volumeDataSet.getYMin(), volumeDataSet.getYMax());

        final CombinedData data = new CombinedData();

        // Only "candle" and "line" add a price series. Any other string leaves a chart with volume
        // bars alone, and a null type throws NullPointerException from the string switch.
        switch (type) {
            case "candle":
                CandleDataSet candleDataSet = createCandleDataSet(toCandleEntries(dataList));
                data.setData(new CandleData(candleDataSet));
                break;
            case "line":
                LineDataSet lineDataSet = ChartUtils.createLineDataSet(toLineEntries(dataList));
                data.setData(new LineData(lineDataSet));
                break;
        }

        BarData barData = new BarData(volumeDataSet);
        // Bars sit at consecutive integer x values, so a width of 1 makes neighbouring bars touch
        // with no gap.
        barData.setBarWidth(1f);
        data.setData(barData);

        combinedChart.setData(data);
        combinedChart.invalidate();
    }

    public static void styleLegend(Chart<?> chart) {
        Legend legend = chart.getLegend();
        legend.setEnabled(false);
        legend.setTextColor(Color.WHITE);
        legend.setTypeface(Typeface.MONOSPACE);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setTextSize(12f);
        legend.setFormSize(8f);
    }

    /**
     * Uses the chart's own context rather than contextRef, so it can run before drawChart. Sets
     * the text shown while the chart has no data and hides the description label.
     */
    public static void styleEmptyChart(CombinedChart combinedChart) {
        combinedChart.setNoDataText(combinedChart.getContext().getString(R.string.empty_chart));
        combinedChart.setNoDataTextTypeface(Typeface.MONOSPACE);
        combinedChart.setNoDataTextColor(ContextCompat.getColor(combinedChart.getContext(), R.color.colorAccent));

        Description description = combinedChart.getDescription();
        description.setEnabled(false);
    }

    /**
     * The grid width is dp2px(1) divided by the display density, both taken for the stored
     * context. Labels are about 7 strings from the formatter, drawn below the plot and rotated 45
     * degrees.
     */
    public static void styleXAxis(XAxis xAxis, IAxisValueFormatter chartFormatter) {
        float lineWidth = DisplayUtils.dp2px(contextRef.get(), 1.0F);
        float density = DisplayUtils.getDensity(contextRef.get());

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setTypeface(Typeface.MONOSPACE);
        xAxis.setTextSize(10f);
        xAxis.setLabelCount(7);
        xAxis.setLabelRotationAngle(45f);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(Color.parseColor("#33FFFFFF"));
        xAxis.setGridLineWidth(lineWidth / density);
        xAxis.setValueFormatter(chartFormatter);
    }

    /**
     * Price axis: labels sit outside the plot, about 8 of them including the top value. The grid
     * uses the same colour and width calculation as the x axis.
     */
    public static void styleRightAxis(YAxis rightAxis) {
        float lineWidth = DisplayUtils.dp2px(contextRef.get(), 1.0F);
        float density = DisplayUtils.getDensity(contextRef.get());

        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setDrawAxisLine(true);
        rightAxis.setDrawGridLines(true);
        rightAxis.setDrawTopYLabelEntry(true);
        rightAxis.setTextColor(Color.WHITE);
        rightAxis.setTypeface(Typeface.MONOSPACE);
        rightAxis.setTextSize(10f);
        rightAxis.setLabelCount(8);
        rightAxis.setGridColor(Color.parseColor("#33ffffff"));
        rightAxis.setGridLineWidth(lineWidth / density);
    }

    /**
     * The left axis carries the volume bars but is disabled, so it draws nothing itself while its
     * range still sets the bars' scale. The maximum is twice the largest volume, so the tallest
     * bar reaches about half the plot height. With yMax 500 the axis runs from 0.1 to 1000, and
     * that bar stops halfway.
     */
    public static void styleLeftAxis(YAxis leftAxis, float yMin, float yMax) {
        float minWidth = DisplayUtils.dp2px(contextRef.get(), 1.0F);

        leftAxis.setEnabled(false);   //hide

        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.setTypeface(Typeface.MONOSPACE);
        leftAxis.setMinWidth(minWidth);

        leftAxis.setAxisMaximum(yMax * 2f);
        leftAxis.setAxisMinimum(0.1f);
    }

    /**
     * Builds a thin green line of straight segments on the right axis, with no point circles,
     * value labels or highlight. It reads contextRef, so it needs drawChart to have set it first.
     */
    public static LineDataSet createLineDataSet(List<Entry> lineEntries) {
        float lineWidth = DisplayUtils.dp2px(contextRef.get(), 1.0F);
        float density = DisplayUtils.getDensity(contextRef.get());

        LineDataSet lineDataSet = new LineDataSet(lineEntries, null);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setDrawHighlightIndicators(false);
        lineDataSet.setColor(Color.GREEN);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        lineDataSet.setFormSize(0);
        lineDataSet.setLineWidth(0.8f);
        return lineDataSet;
    }

    /**
     * Adds one bar per item at x = index, including items whose close is zero. The bars therefore
     * keep every index even where the price series skip leading gaps.
     */
    private static List<BarEntry> toVolumeEntries(List<GenericOHLC> dataList) {
        final List<BarEntry> volumeEntries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            final GenericOHLC data = dataList.get(i);
            volumeEntries.add(new BarEntry(i, (float) data.getVolume()));
        }
        return volumeEntries;
    }

    /**
     * Rising and unchanged candles are green and falling ones red, all filled, with wicks in the
     * candle colour. A bar space of 0.15 leaves room between neighbouring bodies. The set is bound
     * to the right axis like the line.
     */
    private static CandleDataSet createCandleDataSet(List<CandleEntry> candleEntries) {
        CandleDataSet candleDataSet = new CandleDataSet(candleEntries, null);

        candleDataSet.setNeutralColor(Color.GREEN);
        candleDataSet.setIncreasingColor(Color.GREEN);
        candleDataSet.setDecreasingColor(Color.RED);
        candleDataSet.setShowCandleBar(true);
        candleDataSet.setDrawValues(false);
        candleDataSet.setShadowWidth(0.3f);
        candleDataSet.setIncreasingPaintStyle(Paint.Style.FILL);
        candleDataSet.setDecreasingPaintStyle(Paint.Style.FILL);
        candleDataSet.setBarSpace(0.15f);
        candleDataSet.setShadowColorSameAsCandle(true);
        candleDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        return candleDataSet;
    }

    /**
     * CandleEntry takes high, low, open and close in that order after x. x stays the list index
     * even when leading items are skipped: closes of 0, 5, 0 give entries at x 1 and x 2, the
     * second a copy of the first, and none at x 0.
     */
    private static List<CandleEntry> toCandleEntries(List<GenericOHLC> dataList) {
        final List<CandleEntry> candleEntries = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            final GenericOHLC data = dataList.get(i);

            // A zero close repeats the previous candle, so gaps show as a flat copy rather than a
            // drop to zero. A gap at the start has no candle to copy and is left empty.
            if (data.getClose() == 0) {
                final CandleEntry previous = CommonUtils.lastItem(candleEntries);
                if (previous == null) continue;
                candleEntries.add(new CandleEntry(
                        i,
                        previous.getHigh(),
                        previous.getLow(),
                        previous.getOpen(),
                        previous.getClose()
                ));
            } else {
                candleEntries.add(new CandleEntry(
                        i,
                        (float) data.getHigh(),
                        (float) data.getLow(),
                        (float) data.getOpen(),
                        (float) data.getClose()
                ));
            }
        }
        return candleEntries;
    }

    /**
     * Follows the same gap rule as toCandleEntries, with the close as y. Closes of 0, 5, 0, 7 give
     * points (1, 5), (2, 5) and (3, 7).
     */
    private static List<Entry> toLineEntries(List<GenericOHLC> genericCandlesList) {
        final List<Entry> lineEntries = new ArrayList<>();

        for (int i = 0; i < genericCandlesList.size(); i++) {
            final GenericOHLC data = genericCandlesList.get(i);

            // A zero close carries the previous y value forward, keeping the line flat across
            // gaps. A gap at the start has no value to carry and is left empty.
            if (data.getClose() == 0) {
                final Entry previous = CommonUtils.lastItem(lineEntries);
                if (previous == null) continue;
                lineEntries.add(new Entry(i, previous.getY()));
            } else {
                lineEntries.add(new Entry(i, (float) data.getClose()));
            }
        }
        return lineEntries;
    }
}
