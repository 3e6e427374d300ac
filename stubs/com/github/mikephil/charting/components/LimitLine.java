// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.utils.Utils;

/** A horizontal line at a fixed value of a y axis. */
public class LimitLine extends ComponentBase {
  private final float mLimit;
  private float mLineWidth = 2f;
  private int mLineColor;
  private DashPathEffect mDashPathEffect;

  public LimitLine(float limit) {
    mLimit = limit;
  }

  public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    mDashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
  }

  public void setLineColor(int color) {
    mLineColor = color;
  }

  /** Width in dp, kept in pixels. */
  public void setLineWidth(float width) {
    mLineWidth = Utils.convertDpToPixel(width);
  }
}
