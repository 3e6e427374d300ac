// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.data;

/** A candle; its y is the middle of high and low at construction. */
public class CandleEntry extends Entry {
  private float mHigh;
  private float mLow;
  private float mOpen;
  private float mClose;

  public CandleEntry(float x, float high, float low, float open, float close) {
    super(x, (high + low) / 2f);
    mHigh = high;
    mLow = low;
    mOpen = open;
    mClose = close;
  }

  public float getHigh() {
    return mHigh;
  }

  public void setHigh(float high) {
    mHigh = high;
  }

  public float getLow() {
    return mLow;
  }

  public void setLow(float low) {
    mLow = low;
  }

  public float getOpen() {
    return mOpen;
  }

  public void setOpen(float open) {
    mOpen = open;
  }

  public float getClose() {
    return mClose;
  }

  public void setClose(float close) {
    mClose = close;
  }
}
