// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.data;

public class BarData extends ChartData<BarDataSet> {
  public BarData(BarDataSet... dataSets) {
    super(dataSets);
  }

  public void setBarWidth(float width) {}
}
