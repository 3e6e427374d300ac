// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
  public enum Mode { LINEAR, STEPPED, HORIZONTAL_BEZIER }

  private Mode mMode = Mode.LINEAR;
  private float mLineWidth = Utils.convertDpToPixel(1f);
  private DashPathEffect mDashPathEffect;

  /** Takes any list of entries (the app hands over List<? extends Entry>); they are only read. */
  @SuppressWarnings("unchecked")
  public LineDataSet(List<? extends Entry> yVals, String label) {
    super((List<Entry>) yVals, label);
  }

  @Override
  public Mode getMode() {
    return mMode;
  }

  public void setMode(Mode mode) {
    mMode = mode;
  }

  @Override
  public boolean isDrawSteppedEnabled() {
    return mMode == Mode.STEPPED;
  }

  /** Width in dp, kept in pixels. */
  public void setLineWidth(float width) {
    mLineWidth = Utils.convertDpToPixel(width);
  }

  @Override
  public float getLineWidth() {
    return mLineWidth;
  }

  @Override
  public DashPathEffect getDashPathEffect() {
    return mDashPathEffect;
  }

  public void setDrawCircles(boolean enabled) {}

  public void setDrawCircleHole(boolean enabled) {}

  public void setCircleHoleRadius(float radius) {}
}
