// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;

/**
 * No setDrawOrder here; BarLineChartBase.onDraw fixes the layering, unlike MPAndroidChart.
 */
public class CombinedChart extends BarLineChartBase<CombinedData> implements LineDataProvider {
  public CombinedChart(Context context) {
    super(context);
  }

  public CombinedChart(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CombinedData getCombinedData() {
    return mData;
  }

  @Override
  public LineData getLineData() {
    return mData == null ? null : mData.getLineData();
  }

  public CandleData getCandleData() {
    return mData == null ? null : mData.getCandleData();
  }
}
