// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets of a chart and their combined x/y extremes. */
public abstract class ChartData<T extends DataSet<? extends Entry>> {
  protected List<T> mDataSets;
  protected float mYMax;
  protected float mYMin;
  protected float mXMax;
  protected float mXMin;

  @SafeVarargs
  public ChartData(T... dataSets) {
    mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    calcMinMax();
  }

  /** Recomputes every set's extremes from its entries, then the extremes over all sets. */
  public void calcMinMax() {
    mYMax = mXMax = -Float.MAX_VALUE;
    mYMin = mXMin = Float.MAX_VALUE;
    for (T set : mDataSets) {
      set.calcMinMax();
      mYMax = Math.max(mYMax, set.getYMax());
      mYMin = Math.min(mYMin, set.getYMin());
      mXMax = Math.max(mXMax, set.getXMax());
      mXMin = Math.min(mXMin, set.getXMin());
    }
  }

  public void notifyDataChanged() {
    calcMinMax();
  }

  public float getYMin() {
    return mYMin;
  }

  public float getYMax() {
    return mYMax;
  }

  public float getXMin() {
    return mXMin;
  }

  public float getXMax() {
    return mXMax;
  }

  /** Over the sets of one axis; with no set on that axis, over all sets. */
  public float getYMin(YAxis.AxisDependency axis) {
    float min = Float.MAX_VALUE;
    for (T set : mDataSets) if (set.getAxisDependency() == axis) min = Math.min(min, set.getYMin());
    return min == Float.MAX_VALUE ? mYMin : min;
  }

  public float getYMax(YAxis.AxisDependency axis) {
    float max = -Float.MAX_VALUE;
    for (T set : mDataSets) if (set.getAxisDependency() == axis) max = Math.max(max, set.getYMax());
    return max == -Float.MAX_VALUE ? mYMax : max;
  }

  public List<T> getDataSets() {
    return mDataSets;
  }

  public T getDataSetByIndex(int index) {
    return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
  }

  /**
   * A null set is added here, and the calcMinMax call that follows then throws a
   * NullPointerException; the library returns without adding a null set.
   */
  public void addDataSet(T set) {
    mDataSets.add(set);
    calcMinMax();
  }

  public int getEntryCount() {
    int count = 0;
    for (T set : mDataSets) count += set.getEntryCount();
    return count;
  }

  public Entry getEntryForHighlight(Highlight h) {
    T set = getDataSetByIndex(h.getDataSetIndex());
    return set == null ? null : set.getEntryForXValue(h.getX(), h.getY());
  }

  public void setDrawValues(boolean enabled) {
    for (T set : mDataSets) set.setDrawValues(enabled);
  }

  public void clearValues() {
    mDataSets.clear();
    notifyDataChanged();
  }
}
