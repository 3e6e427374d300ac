/*
 * Checks how ChartUtils.drawChart fills a CombinedChart from OHLC candles, in candle and line
 * mode, when a candle has all fields zero.
 */
package com.raldero.coinwidget.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.raldero.coinwidget.data.common.GenericOHLC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChartUtilsTest {

  @Test
  public void chartHoldsTheCandlesAndRepeatsOneWithoutClose() {
    Context context = RuntimeEnvironment.getApplication();
    List<GenericOHLC> candles = Arrays.asList(new GenericOHLC(3600, 10, 12, 9, 11, 4),
        new GenericOHLC(7200, 0, 0, 0, 0, 0), new GenericOHLC(10800, 11, 14, 10, 13, 6));
    CombinedChart chart = new CombinedChart(context);
    ChartUtils.drawChart(context, candles, chart, "candle");
    CombinedData data = chart.getData();
    // The zero candle at index 1 is drawn from the one before it, taking the first candle's high
    // of 12 and close of 11.
    CandleEntry gap = data.getCandleData().getDataSetByIndex(0).getEntryForIndex(1);
    assertEquals(12f, gap.getHigh(), 0f);
    assertEquals(11f, gap.getClose(), 0f);
    assertEquals(13f, data.getCandleData().getDataSetByIndex(0).getEntryForIndex(2).getClose(), 0f);
    // The volume bar at index 2 is the third candle's last field, 6.
    assertEquals(6f, ((BarData) data.getAllData().get(0)).getDataSetByIndex(0).getEntryForIndex(2).getY(), 0f);
    assertEquals(12f, chart.getAxisLeft().mAxisMaximum, 0f);

    ChartUtils.drawChart(context, candles, chart, "line");
    // In line mode the gap point repeats the close of 11 as well.
    assertEquals(11f, chart.getData().getLineData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);

    // A gap at the start has nothing to repeat: it stays empty, and the next candle keeps its x.
    List<GenericOHLC> late = Arrays.asList(new GenericOHLC(0, 0, 0, 0, 0, 0), candles.get(0));
    ChartUtils.drawChart(context, late, chart, "candle");
    // The real candle, second in the list, stays at x 1 even though nothing is drawn at x 0.
    assertEquals(1f, chart.getData().getCandleData().getDataSetByIndex(0).getEntryForIndex(0).getX(), 0f);
    ChartUtils.drawChart(context, late, chart, "line");
    // The line holds only the real candle's point.
    assertEquals(1, chart.getData().getLineData().getDataSetByIndex(0).getEntryCount());
  }
}
