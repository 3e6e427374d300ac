// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {
  protected boolean mEnabled = true;
  protected Typeface mTypeface;
  protected float mTextSize = Utils.convertDpToPixel(10f);
  protected int mTextColor = Color.BLACK;

  public void setEnabled(boolean enabled) {
    mEnabled = enabled;
  }

  public boolean isEnabled() {
    return mEnabled;
  }

  public void setTypeface(Typeface tf) {
    mTypeface = tf;
  }

  /** Size in dp, kept in pixels. */
  public void setTextSize(float size) {
    mTextSize = Utils.convertDpToPixel(size);
  }

  public void setTextColor(int color) {
    mTextColor = color;
  }
}
