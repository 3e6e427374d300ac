// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/** Entries (the caller's list, kept by reference), their x/y extremes, colours and flags. */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {
  protected List<T> mValues;
  protected List<Integer> mColors = new ArrayList<>();
  private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
  private boolean mHighlightEnabled = true;
  private int mHighLightColor = Color.GRAY;
  protected float mYMax;
  protected float mYMin;
  protected float mXMax;
  protected float mXMin;

  /**
   * The label is dropped in this stub; the library keeps it as the set's label for the legend.
   */
  public DataSet(List<T> values, String label) {
    mValues = values == null ? new ArrayList<T>() : values;
    mColors.add(Color.LTGRAY);
    calcMinMax();
  }

  public void calcMinMax() {
    mYMax = mXMax = -Float.MAX_VALUE;
    mYMin = mXMin = Float.MAX_VALUE;
    for (T e : mValues) calcMinMax(e);
  }

  protected void calcMinMax(T e) {
    calcMinMax(e.getX(), e.getY(), e.getY());
  }

  protected void calcMinMax(float x, float low, float high) {
    mXMin = Math.min(mXMin, x);
    mXMax = Math.max(mXMax, x);
    mYMin = Math.min(mYMin, low);
    mYMax = Math.max(mYMax, high);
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

  @Override
  public int getEntryCount() {
    return mValues.size();
  }

  /** Null for an index outside the entries. */
  @Override
  public T getEntryForIndex(int index) {
    return index < 0 || index >= mValues.size() ? null : mValues.get(index);
  }

  /** The entry whose x is closest to xValue (the first one on a tie), or null when empty. */
  @Override
  public T getEntryForXValue(float xValue, float closestToY) {
    // closestToY is ignored in this stub, unlike the library, which uses it to choose among
    // entries that share the nearest x.
    T best = null;
    for (T e : mValues) {
      if (best == null || Math.abs(e.getX() - xValue) < Math.abs(best.getX() - xValue)) best = e;
    }
    return best;
  }

  @Override
  public int getEntryIndex(Entry e) {
    return mValues.indexOf(e);
  }

  @Override
  public boolean isVisible() {
    // Always true in this stub; the library returns a visibility flag that can be set off.
    return true;
  }

  @Override
  public int getColor() {
    return mColors.get(0);
  }

  public int getColor(int index) {
    return mColors.get(index % mColors.size());
  }

  public void setColor(int color) {
    mColors.clear();
    mColors.add(color);
  }

  public void setColor(int color, int alpha) {
    setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
  }

  public void addColor(int color) {
    mColors.add(color);
  }

  @Override
  public YAxis.AxisDependency getAxisDependency() {
    return mAxisDependency;
  }

  public void setAxisDependency(YAxis.AxisDependency dependency) {
    mAxisDependency = dependency;
  }

  /**
   * Ignored in this stub; the library keeps the flag, and renderers read it to decide whether to
   * draw the set's values.
   */
  public void setDrawValues(boolean enabled) {}

  @Override
  public boolean isHighlightEnabled() {
    return mHighlightEnabled;
  }

  public void setHighlightEnabled(boolean enabled) {
    mHighlightEnabled = enabled;
  }

  @Override
  public int getHighLightColor() {
    return mHighLightColor;
  }

  public void setHighLightColor(int color) {
    mHighLightColor = color;
  }

  /**
   * Ignored in this stub, like the next two setters; the library stores these settings for its
   * renderers.
   */
  public void setDrawHorizontalHighlightIndicator(boolean enabled) {}

  public void setDrawHighlightIndicators(boolean enabled) {}

  public void setFormSize(float formSize) {}
}
