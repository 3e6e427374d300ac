// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
  int getEntryCount();

  T getEntryForIndex(int index);

  T getEntryForXValue(float xValue, float closestToY);

  int getEntryIndex(Entry e);

  boolean isVisible();

  int getColor();

  boolean isHighlightEnabled();

  int getHighLightColor();

  YAxis.AxisDependency getAxisDependency();
}
