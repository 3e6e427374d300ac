// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.Collections;
import java.util.List;

/**
 * A chart with x axis, left and right y axes, zoom/pan and value lookup by touch point. It draws the
 * grid, its data (bars, candles, lines), the limit lines and the axis labels through the renderers.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T>
    implements BarLineScatterCandleBubbleDataProvider {
  protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
  protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
  protected Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
  protected Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
  protected YAxisRenderer mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
  protected YAxisRenderer mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
  protected XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
  private boolean mDragEnabled = true;
  private boolean mScaleXEnabled = true;
  private boolean mScaleYEnabled = true;
  private boolean mCustomViewPortEnabled;
  private final Paint mDataPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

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

  /** The axes' label values over the visible range, then grid, data, limit lines and labels. */
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (mData == null || mData.getEntryCount() == 0) return;
    mXAxisRenderer.computeAxis(getLowestVisibleX(), getHighestVisibleX(), false);
    mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum, false);
    mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum, false);
    mXAxisRenderer.renderGridLines(canvas);
    mAxisRendererLeft.renderGridLines(canvas);
    mAxisRendererRight.renderGridLines(canvas);
    int clip = canvas.save();
    canvas.clipRect(mViewPortHandler.getContentRect());
    List<? extends ChartData<?>> all = mData instanceof CombinedData
        ? ((CombinedData) mData).getAllData() : Collections.singletonList(mData);
    // Bars go down first, then candles, then lines, so lines cover candles; MPAndroidChart's
    // CombinedChart by default draws lines below candles.
    for (Class<?> kind : new Class<?>[] {BarData.class, CandleData.class, LineData.class}) {
      for (ChartData<?> data : all) {
        if (!kind.isInstance(data)) continue;
        for (DataSet<?> set : data.getDataSets()) if (set.isVisible()) drawDataSet(canvas, data, set);
      }
    }
    mAxisRendererLeft.renderLimitLines(canvas);
    mAxisRendererRight.renderLimitLines(canvas);
    canvas.restoreToCount(clip);
    mXAxisRenderer.renderAxisLabels(canvas);
    mAxisRendererLeft.renderAxisLabels(canvas);
    // Nothing here draws the selection in mIndicesToHighlight, the value labels, the legend or the
    // description, all of which MPAndroidChart's onDraw draws by default.
    mAxisRendererRight.renderAxisLabels(canvas);
  }

  /**
   * A bar set as rectangles from zero, a candle set as a shadow from low to high with a filled body
   * from open to close, a line set as a polyline; each in its colours, mapped on its own axis.
   */
  private void drawDataSet(Canvas canvas, ChartData<?> data, DataSet<?> set) {
    Transformer trans = getTransformer(set.getAxisDependency());
    Path line = new Path();
    for (int i = 0; i < set.getEntryCount(); i++) {
      Entry e = set.getEntryForIndex(i);
      if (set instanceof CandleDataSet) {
        CandleDataSet candles = (CandleDataSet) set;
        CandleEntry c = (CandleEntry) e;
        float half = (1f - candles.getBarSpace()) / 2f;
        float[] p = {c.getX(), c.getHigh(), c.getX(), c.getLow(), c.getX() - half, c.getOpen(), c.getX() + half, c.getClose()};
        trans.pointValuesToPixel(p);
        mDataPaint.setColor(candles.getCandleColor(c));
        mDataPaint.setStyle(Paint.Style.STROKE);
        mDataPaint.setStrokeWidth(candles.getShadowWidth());
        canvas.drawLine(p[0], p[1], p[2], p[3], mDataPaint);
        mDataPaint.setStyle(Paint.Style.FILL);
        RectF body = new RectF(p[4], p[5], p[6], p[7]);
        body.sort();
        body.bottom = Math.max(body.bottom, body.top + 1f);
        canvas.drawRect(body, mDataPaint);
      } else if (data instanceof BarData) {
        float half = ((BarData) data).getBarWidth() / 2f;
        float[] p = {e.getX() - half, e.getY(), e.getX() + half, 0f};
        trans.pointValuesToPixel(p);
        RectF bar = new RectF(p[0], p[1], p[2], p[3]);
        bar.sort();
        mDataPaint.setColor(set.getColor(i));
        mDataPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(bar, mDataPaint);
      } else {
        float[] p = {e.getX(), e.getY()};
        trans.pointValuesToPixel(p);
        if (i == 0) line.moveTo(p[0], p[1]);
        else line.lineTo(p[0], p[1]);
      }
    }
    // Only the polyline is drawn: no circles at the points and no value labels, which
    // MPAndroidChart's line sets draw by default.
    if (set instanceof LineDataSet) {
      mDataPaint.setColor(set.getColor());
      mDataPaint.setStyle(Paint.Style.STROKE);
      mDataPaint.setStrokeWidth(((LineDataSet) set).getLineWidth());
      canvas.drawPath(line, mDataPaint);
    }
  }

  /**
   * Sets the content rect and the transformers. Unless offsets were set, the content is 15 dp inside
   * the view, with room beside it for the y labels and below it for the x labels each axis draws.
   */
  public void calculateOffsets() {
    if (!mCustomViewPortEnabled) {
      float offset = Utils.convertDpToPixel(15f);
      float left = mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled() ? mAxisRendererLeft.getRequiredWidth() : 0f;
      float right = mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled() ? mAxisRendererRight.getRequiredWidth() : 0f;
      float bottom = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? mXAxisRenderer.getRequiredHeight() : 0f;
      mViewPortHandler.restrainViewPort(offset + left, offset, offset + right, offset + bottom);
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

  /**
   * This and the five setters after it ignore their argument; in MPAndroidChart they set the grid
   * background colour, whether that background is drawn, y auto-scaling to the visible data, pinch
   * zoom, double-tap zoom and highlighting while dragging.
   */
  public void setGridBackgroundColor(int color) {}

  public void setDrawGridBackground(boolean enabled) {}

  public void setAutoScaleMinMaxEnabled(boolean enabled) {}

  public void setPinchZoom(boolean enabled) {}

  public void setDoubleTapToZoomEnabled(boolean enabled) {}

  public void setHighlightPerDragEnabled(boolean enabled) {}

  public boolean isDragEnabled() {
    return mDragEnabled;
  }

  /**
   * Stored only: this stub handles no touches, so no drag pans and no pinch scales the chart,
   * unlike MPAndroidChart, whose touch listener reads this flag and the two scale flags below.
   */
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
        // Only the x distance counts and there is no maximum distance, unlike MPAndroidChart,
        // which also weighs the touch's y and ignores entries beyond a maximum highlight distance.
        if (e == null || Math.abs(e.getX() - xValue) >= bestDistance) continue;
        bestDistance = Math.abs(e.getX() - xValue);
        best = new Highlight(e.getX(), e.getY(), i);
        best.setDataIndex(d);
      }
    }
    return best;
  }
}
