// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public abstract class ComponentBase {
  protected boolean mEnabled = true;

  public void setEnabled(boolean enabled) {
    mEnabled = enabled;
  }

  public boolean isEnabled() {
    return mEnabled;
  }

  public void setTypeface(Typeface tf) {}

  public void setTextSize(float size) {}

  public void setTextColor(int color) {}
}
