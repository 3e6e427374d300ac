// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.data;

/** A bar; with several (stacked) values its y is their sum. */
public class BarEntry extends Entry {
  public BarEntry(float x, float y) {
    super(x, y);
  }

  public void setVals(float[] vals) {
    float sum = 0f;
    for (float v : vals) sum += v;
    setY(sum);
  }
}
