// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {
  public enum AxisDependency { LEFT, RIGHT }

  public enum YAxisLabelPosition { OUTSIDE_CHART }

  private final AxisDependency mAxisDependency;
  private boolean mDrawZeroLine;
  private int mZeroLineColor = Color.GRAY;
  private float mSpacePercentTop = 10f;
  private float mSpacePercentBottom = 10f;

  public YAxis(AxisDependency position) {
    mAxisDependency = position;
  }

  public AxisDependency getAxisDependency() {
    return mAxisDependency;
  }

  /**
   * This and the next two setters ignore their argument; MPAndroidChart stores the label position,
   * whether the top label is drawn and a minimum axis width in dp.
   */
  public void setPosition(YAxisLabelPosition pos) {}

  public void setDrawTopYLabelEntry(boolean enabled) {}

  public void setMinWidth(float minWidth) {}

  /** Room above the largest value, in percent of the value range. */
  public void setSpaceTop(float percent) {
    mSpacePercentTop = percent;
  }

  /** Room below the smallest value, in percent of the value range. */
  public void setSpaceBottom(float percent) {
    mSpacePercentBottom = percent;
  }

  public void setDrawZeroLine(boolean enabled) {
    mDrawZeroLine = enabled;
  }

  public boolean isDrawZeroLineEnabled() {
    return mDrawZeroLine;
  }

  public void setZeroLineColor(int color) {
    mZeroLineColor = color;
  }

  public int getZeroLineColor() {
    return mZeroLineColor;
  }

  @Override
  public void calculate(float dataMin, float dataMax) {
    float min = mCustomAxisMin ? mAxisMinimum : dataMin;
    float max = mCustomAxisMax ? mAxisMaximum : dataMax;
    float range = Math.abs(max - min);
    if (range == 0f) {
      max += 1f;
      min -= 1f;
      range = 2f;
    }
    if (!mCustomAxisMin) min -= range / 100f * mSpacePercentBottom;
    if (!mCustomAxisMax) max += range / 100f * mSpacePercentTop;
    mAxisMinimum = min;
    mAxisMaximum = max;
    mAxisRange = Math.abs(max - min);
  }
}
