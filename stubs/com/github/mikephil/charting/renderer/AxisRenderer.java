// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Works out an axis's label values; the subclasses draw its grid lines and labels. */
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

  /** Label count values spread evenly from min to max, and the decimals that their step needs. */
  protected void computeAxisValues(float min, float max) {
    int count = Math.max(mAxis.getLabelCount(), 2);
    float step = (max - min) / (count - 1);
    mAxis.mDecimals = step > 0 && step < 1 ? (int) Math.ceil(-Math.log10(step)) : 0;
    mAxis.mEntries = new float[count];
    for (int i = 0; i < count; i++) mAxis.mEntries[i] = min + step * i;
    mAxis.mEntryCount = count;
  }

  public abstract void renderGridLines(Canvas c);

  public abstract void renderAxisLabels(Canvas c);

  /** Pixel x/y pairs of the label values, each placed on the axis (the other coordinate 0). */
  protected float[] transformedEntries(boolean onX) {
    float[] positions = new float[mAxis.mEntryCount * 2];
    for (int i = 0; i < positions.length; i += 2) positions[onX ? i : i + 1] = mAxis.mEntries[i / 2];
    mTrans.pointValuesToPixel(positions);
    return positions;
  }

  /** The label paint in the axis's text style and the given alignment. */
  protected void prepareLabelPaint(Paint.Align align) {
    mAxisLabelPaint.setTypeface(mAxis.getTypeface());
    mAxisLabelPaint.setTextSize(mAxis.getTextSize());
    mAxisLabelPaint.setColor(mAxis.getTextColor());
    mAxisLabelPaint.setTextAlign(align);
  }

  /** The width of the widest label in the label paint. */
  protected float widestLabel() {
    float width = 0f;
    for (int i = 0; i < mAxis.mEntryCount; i++) width = Math.max(width, mAxisLabelPaint.measureText(mAxis.getFormattedLabel(i)));
    return width;
  }

  /** The grid paint in the axis's grid colour and width. */
  protected void prepareGridPaint() {
    mGridPaint.setColor(mAxis.getGridColor());
    mGridPaint.setStrokeWidth(mAxis.getGridLineWidth());
  }
}
