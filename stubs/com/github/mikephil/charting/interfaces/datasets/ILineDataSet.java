// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

public interface ILineDataSet extends IDataSet<Entry> {
  float getLineWidth();

  DashPathEffect getDashPathEffect();

  LineDataSet.Mode getMode();

  boolean isDrawSteppedEnabled();
}
