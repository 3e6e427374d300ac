// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
  public enum LegendForm { CIRCLE }

  public enum LegendVerticalAlignment { TOP }

  public enum LegendHorizontalAlignment { LEFT }

  private LegendForm mShape;
  private LegendVerticalAlignment mVerticalAlignment;
  private LegendHorizontalAlignment mHorizontalAlignment;
  private float mFormSize = 8f;

  public void setForm(LegendForm shape) {
    mShape = shape;
  }

  public void setVerticalAlignment(LegendVerticalAlignment value) {
    mVerticalAlignment = value;
  }

  public void setHorizontalAlignment(LegendHorizontalAlignment value) {
    mHorizontalAlignment = value;
  }

  public void setFormSize(float size) {
    mFormSize = size;
  }
}
