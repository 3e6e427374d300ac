// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/** A view holding chart data, settings and the selection. Without data it draws the no-data text. */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
  protected T mData;
  protected XAxis mXAxis = new XAxis();
  protected Legend mLegend = new Legend();
  protected Description mDescription = new Description();
  protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
  protected ChartAnimator mAnimator = new ChartAnimator();
  protected DataRenderer mRenderer;
  protected Highlight[] mIndicesToHighlight;
  protected OnChartValueSelectedListener mSelectionListener;
  protected boolean mHighLightPerTapEnabled = true;
  private String mNoDataText = "No chart data available.";
  private final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final List<Runnable> mJobs = new ArrayList<>();

  public Chart(Context context) {
    super(context);
    init();
  }

  public Chart(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    mInfoPaint.setTextAlign(Paint.Align.CENTER);
    mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
  }

  public void setData(T data) {
    mData = data;
    mIndicesToHighlight = null;
    notifyDataSetChanged();
    invalidate();
  }

  public T getData() {
    return mData;
  }

  /** Removes all data sets from the data. */
  public void clearValues() {
    if (mData != null) mData.clearValues();
    invalidate();
  }

  /** Recomputes everything that depends on the data; call after the data changed. */
  public abstract void notifyDataSetChanged();

  public Highlight[] getHighlighted() {
    return mIndicesToHighlight;
  }

  /** Selects the value of h (or nothing for null or a value not in the data) and tells the listener. */
  public void highlightValue(Highlight h, boolean callListener) {
    Entry e = h == null || mData == null ? null : mData.getEntryForHighlight(h);
    mIndicesToHighlight = e == null ? null : new Highlight[] {h};
    if (callListener && mSelectionListener != null) {
      if (e == null) mSelectionListener.onNothingSelected();
      else mSelectionListener.onValueSelected(e, h);
    }
    invalidate();
  }

  public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
    mSelectionListener = l;
  }

  public boolean isHighlightPerTapEnabled() {
    return mHighLightPerTapEnabled;
  }

  /**
   * Stored only: this stub handles no touches, so a tap never selects a value, unlike
   * MPAndroidChart, whose touch listener highlights the tapped entry when this is on.
   */
  public void setHighlightPerTapEnabled(boolean enabled) {
    mHighLightPerTapEnabled = enabled;
  }

  /**
   * Ignored here; MPAndroidChart uses it to decide whether a marker view is drawn on a selected
   * value.
   */
  public void setDrawMarkers(boolean enabled) {}

  /**
   * Ignored here; MPAndroidChart stops drawing value labels once more entries than this are shown.
   */
  public void setMaxVisibleValueCount(int count) {}

  public void setNoDataText(String text) {
    mNoDataText = text;
  }

  public void setNoDataTextColor(int color) {
    mInfoPaint.setColor(color);
  }

  public void setNoDataTextTypeface(Typeface tf) {
    mInfoPaint.setTypeface(tf);
  }

  public Legend getLegend() {
    return mLegend;
  }

  public Description getDescription() {
    return mDescription;
  }

  public XAxis getXAxis() {
    return mXAxis;
  }

  public ViewPortHandler getViewPortHandler() {
    return mViewPortHandler;
  }

  /** Runs the job once the chart has a size (right away, posted, if it has one). */
  public void addViewportJob(Runnable job) {
    if (mViewPortHandler.hasChartDimens()) post(job);
    else mJobs.add(job);
  }

  public void clearAllViewportJobs() {
    mJobs.clear();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (mData == null && mNoDataText != null) {
      canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    mViewPortHandler.setChartDimens(w, h);
    notifyDataSetChanged();
    for (Runnable job : mJobs) post(job);
    mJobs.clear();
    super.onSizeChanged(w, h, oldw, oldh);
  }
}
