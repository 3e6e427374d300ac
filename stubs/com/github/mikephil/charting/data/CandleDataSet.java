// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.data;

import android.graphics.Paint;

import java.util.List;

/** Candles; the y extremes are the lows and highs. */
public class CandleDataSet extends DataSet<CandleEntry> {
  public CandleDataSet(List<CandleEntry> yVals, String label) {
    super(yVals, label);
  }

  @Override
  protected void calcMinMax(CandleEntry e) {
    calcMinMax(e.getX(), e.getLow(), e.getHigh());
  }

  public void setIncreasingColor(int color) {}

  public void setDecreasingColor(int color) {}

  public void setNeutralColor(int color) {}

  public void setShowCandleBar(boolean showCandleBar) {}

  public void setShadowWidth(float width) {}

  public void setIncreasingPaintStyle(Paint.Style style) {}

  public void setDecreasingPaintStyle(Paint.Style style) {}

  public void setBarSpace(float space) {}

  public void setShadowColorSameAsCandle(boolean sameAsCandle) {}
}
