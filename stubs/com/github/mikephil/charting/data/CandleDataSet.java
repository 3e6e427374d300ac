// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/** Candles; the y extremes are the lows and highs. Bodies are filled, shadows take the candle's colour. */
public class CandleDataSet extends DataSet<CandleEntry> {
  private int mIncreasingColor = Color.GREEN;
  private int mDecreasingColor = Color.RED;
  private int mNeutralColor = Color.GRAY;
  private float mShadowWidth = Utils.convertDpToPixel(3f);
  private float mBarSpace = 0.1f;

  public CandleDataSet(List<CandleEntry> yVals, String label) {
    super(yVals, label);
  }

  @Override
  protected void calcMinMax(CandleEntry e) {
    calcMinMax(e.getX(), e.getLow(), e.getHigh());
  }

  /** The colour of a candle closing above, below or at its open. */
  public int getCandleColor(CandleEntry e) {
    return e.getClose() > e.getOpen() ? mIncreasingColor : e.getClose() < e.getOpen() ? mDecreasingColor : mNeutralColor;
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

  public void setShowCandleBar(boolean showCandleBar) {}

  /** Width in dp, kept in pixels. */
  public void setShadowWidth(float width) {
    mShadowWidth = Utils.convertDpToPixel(width);
  }

  public float getShadowWidth() {
    return mShadowWidth;
  }

  public void setIncreasingPaintStyle(Paint.Style style) {}

  public void setDecreasingPaintStyle(Paint.Style style) {}

  /** The part of each x slot left empty beside the body. */
  public void setBarSpace(float space) {
    mBarSpace = space;
  }

  public float getBarSpace() {
    return mBarSpace;
  }

  public void setShadowColorSameAsCandle(boolean sameAsCandle) {}
}
