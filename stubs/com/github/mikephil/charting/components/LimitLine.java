// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.utils.Utils;

/** A horizontal line at a fixed value of a y axis. */
public class LimitLine extends ComponentBase {
  private final float mLimit;
  private int mLineColor = Color.RED;
  private float mLineWidth = Utils.convertDpToPixel(2f);
  private DashPathEffect mDashPathEffect;

  public LimitLine(float limit) {
    mLimit = limit;
  }

  public float getLimit() {
    return mLimit;
  }

  public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    mDashPathEffect = new DashPathEffect(new float[] {lineLength, spaceLength}, phase);
  }

  public DashPathEffect getDashPathEffect() {
    return mDashPathEffect;
  }

  public void setLineColor(int color) {
    mLineColor = color;
  }

  public int getLineColor() {
    return mLineColor;
  }

  /** Width in dp, kept in pixels. */
  public void setLineWidth(float width) {
    mLineWidth = Utils.convertDpToPixel(width);
  }

  public float getLineWidth() {
    return mLineWidth;
  }
}
