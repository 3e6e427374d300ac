// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
  private float mBarWidth = 0.85f;

  public BarData(BarDataSet... dataSets) {
    super(dataSets);
  }

  /** Width of each bar in x units. */
  public void setBarWidth(float width) {
    mBarWidth = width;
  }

  public float getBarWidth() {
    return mBarWidth;
  }
}
