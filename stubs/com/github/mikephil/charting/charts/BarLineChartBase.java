// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.Collections;
import java.util.List;

/** A chart with x axis, left and right y axes, zoom/pan and value lookup by touch point. */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T>
    implements BarLineScatterCandleBubbleDataProvider {
  protected YAxis mAxisLeft = new YAxis();
  protected YAxis mAxisRight = new YAxis();
  protected Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
  protected Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
  protected YAxisRenderer mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
  protected YAxisRenderer mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
  protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
  private boolean mDragEnabled = true;
  private boolean mScaleXEnabled = true;
  private boolean mScaleYEnabled = true;
  private boolean mCustomViewPortEnabled;

  public BarLineChartBase(Context context) {
    super(context);
  }

  public BarLineChartBase(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** Recomputes the data extremes, the axis ranges and labels, and the value-to-pixel mapping. */
  @Override
  public void notifyDataSetChanged() {
    if (mData == null) return;
    if (mRenderer != null) mRenderer.initBuffers();
    mData.notifyDataChanged();
    mXAxis.calculate(mData.getXMin(), mData.getXMax());
    mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
    mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum, false);
    mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum, false);
    mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum, false);
    calculateOffsets();
  }

  /** Sets the content rect (15 dp inside the view unless offsets were set) and the transformers. */
  public void calculateOffsets() {
    if (!mCustomViewPortEnabled) {
      float offset = Utils.convertDpToPixel(15f);
      mViewPortHandler.restrainViewPort(offset, offset, offset, offset);
    }
    mLeftAxisTransformer.prepareMatrixOffset();
    mRightAxisTransformer.prepareMatrixOffset();
    mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
    mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
  }

  public void setViewPortOffsets(float left, float top, float right, float bottom) {
    mCustomViewPortEnabled = true;
    mViewPortHandler.restrainViewPort(left, top, right, bottom);
    calculateOffsets();
  }

  public YAxis getAxisLeft() {
    return mAxisLeft;
  }

  public YAxis getAxisRight() {
    return mAxisRight;
  }

  @Override
  public Transformer getTransformer(YAxis.AxisDependency which) {
    return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
  }

  public void setRendererRightYAxis(YAxisRenderer rendererRightYAxis) {
    mAxisRendererRight = rendererRightYAxis;
  }

  public void setXAxisRenderer(XAxisRenderer xAxisRenderer) {
    mXAxisRenderer = xAxisRenderer;
  }

  public void setGridBackgroundColor(int color) {}

  public void setDrawGridBackground(boolean enabled) {}

  public void setAutoScaleMinMaxEnabled(boolean enabled) {}

  public void setPinchZoom(boolean enabled) {}

  public void setDoubleTapToZoomEnabled(boolean enabled) {}

  public void setHighlightPerDragEnabled(boolean enabled) {}

  public boolean isDragEnabled() {
    return mDragEnabled;
  }

  public void setDragEnabled(boolean enabled) {
    mDragEnabled = enabled;
  }

  public boolean isScaleXEnabled() {
    return mScaleXEnabled;
  }

  public void setScaleXEnabled(boolean enabled) {
    mScaleXEnabled = enabled;
  }

  public boolean isScaleYEnabled() {
    return mScaleYEnabled;
  }

  public void setScaleYEnabled(boolean enabled) {
    mScaleYEnabled = enabled;
  }

  public void setScaleMinima(float scaleX, float scaleY) {
    mViewPortHandler.setMinimumScaleX(scaleX);
    mViewPortHandler.setMinimumScaleY(scaleY);
  }

  /** Back to no zoom and no pan (within the minimum scales). */
  public void resetZoom() {
    mViewPortHandler.getMatrixTouch().reset();
    mViewPortHandler.refresh(mViewPortHandler.getMatrixTouch(), this, true);
  }

  /** Pans so that xValue is at the left edge of the content, as far as the limits allow. */
  public void moveViewToX(final float xValue) {
    addViewportJob(() -> {
      float[] pts = {xValue, 0f};
      mLeftAxisTransformer.pointValuesToPixel(pts);
      Matrix m = new Matrix(mViewPortHandler.getMatrixTouch());
      m.postTranslate(mViewPortHandler.offsetLeft() - pts[0], mViewPortHandler.offsetTop() - pts[1]);
      mViewPortHandler.refresh(m, this, true);
    });
  }

  public MPPointD getValuesByTouchPoint(float x, float y, YAxis.AxisDependency axis) {
    return getTransformer(axis).getValuesByTouchPoint(x, y);
  }

  @Override
  public float getLowestVisibleX() {
    float x = (float) getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom(), YAxis.AxisDependency.LEFT).x;
    return Math.max(mXAxis.mAxisMinimum, x);
  }

  @Override
  public float getHighestVisibleX() {
    float x = (float) getValuesByTouchPoint(mViewPortHandler.contentRight(), mViewPortHandler.contentBottom(), YAxis.AxisDependency.LEFT).x;
    return Math.min(mXAxis.mAxisMaximum, x);
  }

  /** The highlightable entry with x closest to the touched x, over all data sets; null if none. */
  public Highlight getHighlightByTouchPoint(float x, float y) {
    if (mData == null) return null;
    float xValue = (float) getValuesByTouchPoint(x, y, YAxis.AxisDependency.LEFT).x;
    List<? extends ChartData<?>> all = mData instanceof CombinedData
        ? ((CombinedData) mData).getAllData() : Collections.singletonList(mData);
    Highlight best = null;
    float bestDistance = Float.MAX_VALUE;
    for (int d = 0; d < all.size(); d++) {
      List<? extends DataSet<?>> sets = all.get(d).getDataSets();
      for (int i = 0; i < sets.size(); i++) {
        Entry e = sets.get(i).isHighlightEnabled() ? sets.get(i).getEntryForXValue(xValue, Float.NaN) : null;
        if (e == null || Math.abs(e.getX() - xValue) >= bestDistance) continue;
        bestDistance = Math.abs(e.getX() - xValue);
        best = new Highlight(e.getX(), e.getY(), i);
        best.setDataIndex(d);
      }
    }
    return best;
  }
}
