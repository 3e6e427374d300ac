// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
  public enum XAxisPosition { BOTTOM }

  private XAxisPosition mPosition;
  private float mLabelRotationAngle;

  public void setPosition(XAxisPosition pos) {
    mPosition = pos;
  }

  public void setLabelRotationAngle(float angle) {
    mLabelRotationAngle = angle;
  }
}
