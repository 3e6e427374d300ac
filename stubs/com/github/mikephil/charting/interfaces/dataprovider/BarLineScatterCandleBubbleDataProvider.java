// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;

public interface BarLineScatterCandleBubbleDataProvider {
  Transformer getTransformer(YAxis.AxisDependency axis);

  float getLowestVisibleX();

  float getHighestVisibleX();
}
