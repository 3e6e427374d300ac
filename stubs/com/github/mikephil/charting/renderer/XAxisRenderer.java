// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Vertical grid lines and labels below the content at the x label values inside the content. */
public class XAxisRenderer extends AxisRenderer {
  public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
    super(viewPortHandler, trans, xAxis);
  }

  private boolean inContent(float x) {
    return x >= mViewPortHandler.contentLeft() && x <= mViewPortHandler.contentRight();
  }

  @Override
  public void renderGridLines(Canvas c) {
    if (!mAxis.isEnabled() || !mAxis.isDrawGridLinesEnabled()) return;
    prepareGridPaint();
    float[] positions = transformedEntries(true);
    for (int i = 0; i < positions.length; i += 2) {
      if (inContent(positions[i])) {
        c.drawLine(positions[i], mViewPortHandler.contentTop(), positions[i], mViewPortHandler.contentBottom(), mGridPaint);
      }
    }
  }

  private float angle() {
    return ((XAxis) mAxis).getLabelRotationAngle();
  }

  /** The room the labels take below the content: a line of text, plus the rotated widest label's drop. */
  public float getRequiredHeight() {
    prepareLabelPaint(Paint.Align.CENTER);
    float drop = widestLabel() * (float) Math.abs(Math.sin(Math.toRadians(angle())));
    return drop + mAxisLabelPaint.getFontSpacing() + Utils.convertDpToPixel(4f);
  }

  /** Each label at its x (centred, or starting there when rotated), its first baseline one text size below the content. */
  @Override
  public void renderAxisLabels(Canvas c) {
    if (!mAxis.isEnabled() || !mAxis.isDrawLabelsEnabled()) return;
    prepareLabelPaint(angle() == 0f ? Paint.Align.CENTER : Paint.Align.LEFT);
    float y = mViewPortHandler.contentBottom() + Utils.convertDpToPixel(4f) + mAxisLabelPaint.getTextSize();
    float[] positions = transformedEntries(true);
    for (int i = 0; i < positions.length; i += 2) {
      if (inContent(positions[i])) drawLabel(c, mAxis.getFormattedLabel(i / 2), positions[i], y, new MPPointF(0.5f, 0f), angle());
    }
  }

  /** Draws one label with its baseline at y, turned by the angle around (x, y). */
  protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
    int save = c.save();
    c.rotate(angleDegrees, x, y);
    c.drawText(formattedLabel, x, y, mAxisLabelPaint);
    c.restoreToCount(save);
  }
}
