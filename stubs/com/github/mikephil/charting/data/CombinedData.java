// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

/** Line, bar and candle data in one chart; its data sets are those of all of them. */
public class CombinedData extends ChartData<DataSet<? extends Entry>> {
  private LineData mLineData;
  private BarData mBarData;
  private CandleData mCandleData;

  public void setData(LineData data) {
    mLineData = data;
    notifyDataChanged();
  }

  public void setData(BarData data) {
    mBarData = data;
    notifyDataChanged();
  }

  public void setData(CandleData data) {
    mCandleData = data;
    notifyDataChanged();
  }

  public LineData getLineData() {
    return mLineData;
  }

  public CandleData getCandleData() {
    return mCandleData;
  }

  /** The data, in the order line, bar, candle; a highlight's data index points in here. */
  public List<ChartData<?>> getAllData() {
    List<ChartData<?>> all = new ArrayList<>();
    if (mLineData != null) all.add(mLineData);
    if (mBarData != null) all.add(mBarData);
    if (mCandleData != null) all.add(mCandleData);
    return all;
  }

  @Override
  public void calcMinMax() {
    mDataSets.clear();
    for (ChartData<?> data : getAllData()) {
      data.calcMinMax();
      mDataSets.addAll(data.getDataSets());
    }
    super.calcMinMax();
  }

  @Override
  public Entry getEntryForHighlight(Highlight h) {
    List<ChartData<?>> all = getAllData();
    int i = h.getDataIndex();
    return i < 0 || i >= all.size() ? null : all.get(i).getEntryForHighlight(h);
  }

  @Override
  public void clearValues() {
    mLineData = null;
    mBarData = null;
    mCandleData = null;
    super.clearValues();
  }
}
