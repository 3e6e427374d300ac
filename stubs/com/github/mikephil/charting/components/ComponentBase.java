// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.utils.Utils;

/** Enabled flag and the text style of a chart component. */
public abstract class ComponentBase {
  protected boolean mEnabled = true;
  private Typeface mTypeface;
  private float mTextSize = Utils.convertDpToPixel(10f);
  private int mTextColor = Color.BLACK;

  public void setEnabled(boolean enabled) {
    mEnabled = enabled;
  }

  public boolean isEnabled() {
    return mEnabled;
  }

  public void setTypeface(Typeface tf) {
    mTypeface = tf;
  }

  public Typeface getTypeface() {
    return mTypeface;
  }

  /** Size in dp, kept in pixels. */
  public void setTextSize(float size) {
    mTextSize = Utils.convertDpToPixel(size);
  }

  public float getTextSize() {
    return mTextSize;
  }

  public void setTextColor(int color) {
    mTextColor = color;
  }

  public int getTextColor() {
    return mTextColor;
  }
}
