// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.highlight;

/** A selected value: its x/y, the data set it is in and, in combined data, which data it is in. */
public class Highlight {
  private final float mX;
  private final float mY;
  private final int mDataSetIndex;
  private int mDataIndex = -1;

  public Highlight(float x, float y, int dataSetIndex) {
    mX = x;
    mY = y;
    mDataSetIndex = dataSetIndex;
  }

  public float getX() {
    return mX;
  }

  public float getY() {
    return mY;
  }

  public int getDataSetIndex() {
    return mDataSetIndex;
  }

  public int getDataIndex() {
    return mDataIndex;
  }

  public void setDataIndex(int dataIndex) {
    mDataIndex = dataIndex;
  }

  public void setDraw(float x, float y) {}

  public boolean equalTo(Highlight h) {
    return h != null && mX == h.mX && mDataSetIndex == h.mDataSetIndex && mDataIndex == h.mDataIndex;
  }
}
