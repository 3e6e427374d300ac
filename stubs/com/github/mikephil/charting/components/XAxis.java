// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
  public enum XAxisPosition { BOTTOM }

  public void setPosition(XAxisPosition pos) {}

  private float mLabelRotationAngle;

  /** Degrees clockwise. */
  public void setLabelRotationAngle(float angle) {
    mLabelRotationAngle = angle;
  }

  public float getLabelRotationAngle() {
    return mLabelRotationAngle;
  }
}
