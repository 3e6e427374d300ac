// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/** Axis settings, the computed range (mAxisMinimum..mAxisMaximum) and the label values (mEntries). */
public abstract class AxisBase extends ComponentBase {
  protected IAxisValueFormatter mAxisValueFormatter;
  private int mGridColor = Color.GRAY;
  private float mGridLineWidth = 1f;
  public float[] mEntries = new float[] {};
  public int mEntryCount;
  /** Decimals that tell the label values apart, worked out with them. */
  public int mDecimals;
  private int mLabelCount = 6;
  protected boolean mDrawGridLines = true;
  private boolean mDrawLabels = true;
  private final List<LimitLine> mLimitLines = new ArrayList<>();
  protected DashPathEffect mGridDashPathEffect;
  protected boolean mCustomAxisMin;
  protected boolean mCustomAxisMax;
  public float mAxisMaximum;
  public float mAxisMinimum;
  public float mAxisRange;
  protected float mSpaceMax;

  /** Without a formatter set, labels are the value with the decimals that the label step needs. */
  public IAxisValueFormatter getValueFormatter() {
    if (mAxisValueFormatter == null) {
      final DecimalFormat format = new DecimalFormat("#,##0");
      mAxisValueFormatter = (value, axis) -> {
        format.setMinimumFractionDigits(mDecimals);
        format.setMaximumFractionDigits(mDecimals);
        return format.format(value);
      };
    }
    return mAxisValueFormatter;
  }

  public void setValueFormatter(IAxisValueFormatter f) {
    mAxisValueFormatter = f;
  }

  public String getFormattedLabel(int index) {
    return index < 0 || index >= mEntries.length ? "" : getValueFormatter().getFormattedValue(mEntries[index], this);
  }

  public void setGridColor(int color) {
    mGridColor = color;
  }

  public int getGridColor() {
    return mGridColor;
  }

  /** Width in dp, kept in pixels. */
  public void setGridLineWidth(float width) {
    mGridLineWidth = Utils.convertDpToPixel(width);
  }

  public float getGridLineWidth() {
    return mGridLineWidth;
  }

  public void setAxisLineColor(int color) {}

  public void setAxisLineWidth(float width) {}

  public DashPathEffect getGridDashPathEffect() {
    return mGridDashPathEffect;
  }

  public void setLabelCount(int count) {
    mLabelCount = count;
  }

  public void setLabelCount(int count, boolean force) {
    setLabelCount(count);
  }

  public int getLabelCount() {
    return mLabelCount;
  }

  public void setDrawGridLines(boolean enabled) {
    mDrawGridLines = enabled;
  }

  public boolean isDrawGridLinesEnabled() {
    return mDrawGridLines;
  }

  public void setDrawAxisLine(boolean enabled) {}

  public void setDrawLabels(boolean enabled) {
    mDrawLabels = enabled;
  }

  public boolean isDrawLabelsEnabled() {
    return mDrawLabels;
  }

  public void addLimitLine(LimitLine l) {
    mLimitLines.add(l);
  }

  public void removeAllLimitLines() {
    mLimitLines.clear();
  }

  public List<LimitLine> getLimitLines() {
    return mLimitLines;
  }

  public void setAxisMinimum(float min) {
    mCustomAxisMin = true;
    mAxisMinimum = min;
    mAxisRange = Math.abs(mAxisMaximum - min);
  }

  public void setAxisMaximum(float max) {
    mCustomAxisMax = true;
    mAxisMaximum = max;
    mAxisRange = Math.abs(max - mAxisMinimum);
  }

  /** Extra room added after the largest value, in axis units. */
  public void setSpaceMax(float space) {
    mSpaceMax = space;
  }

  /** Sets the axis range from the data range, keeping a custom minimum or maximum. */
  public void calculate(float dataMin, float dataMax) {
    float min = mCustomAxisMin ? mAxisMinimum : dataMin;
    float max = mCustomAxisMax ? mAxisMaximum : dataMax + mSpaceMax;
    if (max == min) {
      max += 1f;
      min -= 1f;
    }
    mAxisMinimum = min;
    mAxisMaximum = max;
    mAxisRange = Math.abs(max - min);
  }
}
