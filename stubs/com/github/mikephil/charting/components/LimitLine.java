// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.components;

/** A horizontal line at a fixed value of a y axis. */
public class LimitLine extends ComponentBase {
  public LimitLine(float limit) {}

  public void enableDashedLine(float lineLength, float spaceLength, float phase) {}

  public void setLineColor(int color) {}

  public void setLineWidth(float width) {}
}
