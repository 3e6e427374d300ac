// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import java.util.List;

/** Candles; the y extremes are the lows and highs. */
public class CandleDataSet extends DataSet<CandleEntry> {
  private int mIncreasingColor;
  private int mDecreasingColor;
  private int mNeutralColor;
  private boolean mShowCandleBar = true;
  private float mShadowWidth;
  private Paint.Style mIncreasingPaintStyle = Paint.Style.STROKE;
  private Paint.Style mDecreasingPaintStyle = Paint.Style.FILL;
  private float mBarSpace = 0.1f;
  private boolean mShadowColorSameAsCandle;

  public CandleDataSet(List<CandleEntry> yVals, String label) {
    super(yVals, label);
  }

  @Override
  protected void calcMinMax(CandleEntry e) {
    calcMinMax(e.getX(), e.getLow(), e.getHigh());
  }

  public void setIncreasingColor(int color) {
    mIncreasingColor = color;
  }

  public void setDecreasingColor(int color) {
    mDecreasingColor = color;
  }

  public void setNeutralColor(int color) {
    mNeutralColor = color;
  }

  public void setShowCandleBar(boolean showCandleBar) {
    mShowCandleBar = showCandleBar;
  }

  public void setShadowWidth(float width) {
    mShadowWidth = width;
  }

  public void setIncreasingPaintStyle(Paint.Style style) {
    mIncreasingPaintStyle = style;
  }

  public void setDecreasingPaintStyle(Paint.Style style) {
    mDecreasingPaintStyle = style;
  }

  /** Room left empty between candles, as a fraction of the x step. */
  public void setBarSpace(float space) {
    mBarSpace = space;
  }

  public void setShadowColorSameAsCandle(boolean sameAsCandle) {
    mShadowColorSameAsCandle = sameAsCandle;
  }
}
