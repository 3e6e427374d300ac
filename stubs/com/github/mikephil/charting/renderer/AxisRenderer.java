// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Works out an axis's label values; drawing is left to the subclasses (none here). */
public abstract class AxisRenderer {
  protected ViewPortHandler mViewPortHandler;
  protected AxisBase mAxis;
  protected Transformer mTrans;
  protected Paint mGridPaint = new Paint();
  protected Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
    mViewPortHandler = viewPortHandler;
    mTrans = trans;
    mAxis = axis;
    mGridPaint.setStyle(Paint.Style.STROKE);
  }

  public void computeAxis(float min, float max, boolean inverted) {
    computeAxisValues(min, max);
  }

  /** Label count values spread evenly from min to max. */
  protected void computeAxisValues(float min, float max) {
    int count = Math.max(mAxis.getLabelCount(), 2);
    float step = (max - min) / (count - 1);
    mAxis.mEntries = new float[count];
    for (int i = 0; i < count; i++) mAxis.mEntries[i] = min + step * i;
    mAxis.mEntryCount = count;
  }

  public void renderGridLines(Canvas c) {
  }
}
