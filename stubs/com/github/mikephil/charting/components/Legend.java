// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.components;

/**
 * Every setter ignores its argument and no legend is drawn, unlike MPAndroidChart.
 */
public class Legend extends ComponentBase {
  public enum LegendForm { CIRCLE }

  public enum LegendVerticalAlignment { TOP }

  public enum LegendHorizontalAlignment { LEFT }

  public void setForm(LegendForm shape) {}

  public void setVerticalAlignment(LegendVerticalAlignment value) {}

  public void setHorizontalAlignment(LegendHorizontalAlignment value) {}

  public void setFormSize(float size) {}
}
