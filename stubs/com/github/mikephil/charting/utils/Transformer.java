// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;

/** Maps chart values to pixels: value matrix, then the touch (zoom/pan) matrix, then the offset. */
public class Transformer {
  /**
   * Touch points map back through the inverted matrices in reverse order; a NaN scale becomes 0
   * here, where MPAndroidChart zeroes only an infinite scale.
   */
  protected Matrix mMatrixValueToPx = new Matrix();
  protected Matrix mMatrixOffset = new Matrix();
  protected ViewPortHandler mViewPortHandler;

  public Transformer(ViewPortHandler viewPortHandler) {
    mViewPortHandler = viewPortHandler;
  }

  private static float finite(float v) {
    return Float.isNaN(v) || Float.isInfinite(v) ? 0f : v;
  }

  public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
    mMatrixValueToPx.reset();
    mMatrixValueToPx.postTranslate(-xChartMin, -yChartMin);
    mMatrixValueToPx.postScale(finite(mViewPortHandler.contentWidth() / deltaX),
        -finite(mViewPortHandler.contentHeight() / deltaY));
  }

  public void prepareMatrixOffset() {
    mMatrixOffset.reset();
    mMatrixOffset.postTranslate(mViewPortHandler.offsetLeft(),
        mViewPortHandler.getChartHeight() - mViewPortHandler.offsetBottom());
  }

  public void pointValuesToPixel(float[] pts) {
    mMatrixValueToPx.mapPoints(pts);
    mViewPortHandler.getMatrixTouch().mapPoints(pts);
    mMatrixOffset.mapPoints(pts);
  }

  public MPPointD getPixelForValues(float x, float y) {
    float[] pts = {x, y};
    pointValuesToPixel(pts);
    return new MPPointD(pts[0], pts[1]);
  }

  public MPPointD getValuesByTouchPoint(float x, float y) {
    float[] pts = {x, y};
    Matrix inverse = new Matrix();
    for (Matrix m : new Matrix[] {mMatrixOffset, mViewPortHandler.getMatrixTouch(), mMatrixValueToPx}) {
      if (!m.invert(inverse)) inverse.reset();
      inverse.mapPoints(pts);
    }
    return new MPPointD(pts[0], pts[1]);
  }
}
