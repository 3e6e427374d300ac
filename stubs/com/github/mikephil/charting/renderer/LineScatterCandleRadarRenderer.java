// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class LineScatterCandleRadarRenderer extends BarLineScatterCandleBubbleRenderer {
  public LineScatterCandleRadarRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
    super(animator, viewPortHandler);
  }

  /** A vertical line through x across the content, in the set's highlight colour. */
  protected void drawHighlightLines(Canvas c, float x, float y, IDataSet<?> set) {
    mHighlightPaint.setColor(set.getHighLightColor());
    c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mHighlightPaint);
  }
}
