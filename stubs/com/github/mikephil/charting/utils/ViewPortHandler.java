// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/** The chart size, its content rect (size minus offsets) and the zoom/pan matrix, kept in limits. */
public class ViewPortHandler {
  protected final Matrix mMatrixTouch = new Matrix();
  protected RectF mContentRect = new RectF();
  protected float mChartWidth;
  protected float mChartHeight;
  private float mMinScaleX = 1f;
  private float mMinScaleY = 1f;
  private final float[] mValues = new float[9];

  public void setChartDimens(float width, float height) {
    float left = offsetLeft(), top = offsetTop(), right = offsetRight(), bottom = offsetBottom();
    mChartWidth = width;
    mChartHeight = height;
    restrainViewPort(left, top, right, bottom);
  }

  public boolean hasChartDimens() {
    return mChartWidth > 0 && mChartHeight > 0;
  }

  public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
    mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
  }

  public float offsetLeft() {
    return mContentRect.left;
  }

  public float offsetRight() {
    return mChartWidth - mContentRect.right;
  }

  public float offsetTop() {
    return mContentRect.top;
  }

  public float offsetBottom() {
    return mChartHeight - mContentRect.bottom;
  }

  public float contentLeft() {
    return mContentRect.left;
  }

  public float contentRight() {
    return mContentRect.right;
  }

  public float contentTop() {
    return mContentRect.top;
  }

  public float contentBottom() {
    return mContentRect.bottom;
  }

  public float contentWidth() {
    return mContentRect.width();
  }

  public float contentHeight() {
    return mContentRect.height();
  }

  public RectF getContentRect() {
    return mContentRect;
  }

  public MPPointF getContentCenter() {
    return new MPPointF(mContentRect.centerX(), mContentRect.centerY());
  }

  public float getChartHeight() {
    return mChartHeight;
  }

  public Matrix getMatrixTouch() {
    return mMatrixTouch;
  }

  /** Takes newMatrix as the touch matrix, limits it, and writes the limited values back into it. */
  public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
    mMatrixTouch.set(newMatrix);
    limitTransAndScale(mMatrixTouch, mContentRect);
    if (invalidate) chart.invalidate();
    newMatrix.set(mMatrixTouch);
    return newMatrix;
  }

  /**
   * Keeps the scale at or above the minimum and the translation such that the zoomed content still
   * covers the content rect (x runs right from 0, y runs up from 0 before the offset is applied).
   */
  public void limitTransAndScale(Matrix matrix, RectF content) {
    matrix.getValues(mValues);
    float scaleX = Math.max(mMinScaleX, mValues[Matrix.MSCALE_X]);
    float scaleY = Math.max(mMinScaleY, mValues[Matrix.MSCALE_Y]);
    mValues[Matrix.MSCALE_X] = scaleX;
    mValues[Matrix.MSCALE_Y] = scaleY;
    mValues[Matrix.MTRANS_X] = Math.min(Math.max(mValues[Matrix.MTRANS_X], -content.width() * (scaleX - 1f)), 0f);
    mValues[Matrix.MTRANS_Y] = Math.max(Math.min(mValues[Matrix.MTRANS_Y], content.height() * (scaleY - 1f)), 0f);
    matrix.setValues(mValues);
  }

  public void setMinimumScaleX(float xScale) {
    mMinScaleX = Math.max(xScale, 1f);
    limitTransAndScale(mMatrixTouch, mContentRect);
  }

  public void setMinimumScaleY(float yScale) {
    mMinScaleY = Math.max(yScale, 1f);
    limitTransAndScale(mMatrixTouch, mContentRect);
  }
}
