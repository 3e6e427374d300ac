// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class YAxisRenderer extends AxisRenderer {
  protected YAxis mYAxis;
  protected Path mRenderGridLinesPath = new Path();
  protected Paint mZeroLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
    super(viewPortHandler, trans, yAxis);
    mYAxis = yAxis;
    mZeroLinePaint.setStyle(Paint.Style.STROKE);
  }

  protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
  }

  /** The content rect, grown up and down by the grid line width. */
  public RectF getGridClippingRect() {
    RectF rect = new RectF(mViewPortHandler.getContentRect());
    rect.inset(0f, -mAxis.getGridLineWidth());
    return rect;
  }

  /** Pixel x/y pairs of the label values (x = 0). */
  protected float[] getTransformedPositions() {
    float[] positions = new float[mYAxis.mEntryCount * 2];
    for (int i = 0; i < positions.length; i += 2) positions[i + 1] = mYAxis.mEntries[i / 2];
    mTrans.pointValuesToPixel(positions);
    return positions;
  }

  /** Adds the grid line at the y of positions[i + 1] across the content to the path. */
  protected Path linePath(Path p, int i, float[] positions) {
    p.moveTo(mViewPortHandler.offsetLeft(), positions[i + 1]);
    p.lineTo(mViewPortHandler.contentRight(), positions[i + 1]);
    return p;
  }

  protected void drawZeroLine(Canvas c) {
    float[] zero = {0f, 0f};
    mTrans.pointValuesToPixel(zero);
    mZeroLinePaint.setColor(mYAxis.getZeroLineColor());
    c.drawLine(mViewPortHandler.contentLeft(), zero[1], mViewPortHandler.contentRight(), zero[1], mZeroLinePaint);
  }
}
