// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Horizontal grid lines, limit lines, and labels beside the content on the axis's side. */
public class YAxisRenderer extends AxisRenderer {
  protected YAxis mYAxis;
  protected Path mRenderGridLinesPath = new Path();
  protected Paint mZeroLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected Paint mLimitLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
    super(viewPortHandler, trans, yAxis);
    mYAxis = yAxis;
    mZeroLinePaint.setStyle(Paint.Style.STROKE);
    mLimitLinePaint.setStyle(Paint.Style.STROKE);
  }

  @Override
  public void renderGridLines(Canvas c) {
    if (!mYAxis.isEnabled() || !mYAxis.isDrawGridLinesEnabled()) return;
    prepareGridPaint();
    float[] positions = getTransformedPositions();
    for (int i = 0; i < positions.length; i += 2) {
      c.drawPath(linePath(new Path(), i, positions), mGridPaint);
    }
  }

  /** The room the labels take beside the content: the widest label and 5 dp on either side. */
  public float getRequiredWidth() {
    prepareLabelPaint(Paint.Align.LEFT);
    return widestLabel() + Utils.convertDpToPixel(10f);
  }

  /** The labels 5 dp beside the content: left of it for the left axis, right of it for the right. */
  @Override
  public void renderAxisLabels(Canvas c) {
    if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) return;
    boolean left = mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
    prepareLabelPaint(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
    float xOffset = Utils.convertDpToPixel(5f);
    float x = left ? mViewPortHandler.contentLeft() - xOffset : mViewPortHandler.contentRight() + xOffset;
    drawYLabels(c, x, getTransformedPositions(), mAxisLabelPaint.getTextSize() / 3f);
  }

  /** Each label with its baseline offset below its grid line. */
  protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {
    for (int i = 0; i < mYAxis.mEntryCount; i++) {
      c.drawText(mYAxis.getFormattedLabel(i), fixedPosition, positions[i * 2 + 1] + offset, mAxisLabelPaint);
    }
  }

  /** Each limit line across the content in its colour, width and dashes. */
  public void renderLimitLines(Canvas c) {
    for (LimitLine l : mYAxis.getLimitLines()) {
      float[] pts = {0f, l.getLimit()};
      mTrans.pointValuesToPixel(pts);
      mLimitLinePaint.setColor(l.getLineColor());
      mLimitLinePaint.setStrokeWidth(l.getLineWidth());
      mLimitLinePaint.setPathEffect(l.getDashPathEffect());
      c.drawPath(linePath(new Path(), 0, pts), mLimitLinePaint);
    }
  }

  /** The content rect, grown up and down by the grid line width. */
  public RectF getGridClippingRect() {
    RectF rect = new RectF(mViewPortHandler.getContentRect());
    rect.inset(0f, -mAxis.getGridLineWidth());
    return rect;
  }

  /** Pixel x/y pairs of the label values (x = 0). */
  protected float[] getTransformedPositions() {
    return transformedEntries(false);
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
