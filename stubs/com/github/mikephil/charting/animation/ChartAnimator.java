// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.animation;

/** No animations run here, so both phases stay at 1 (fully shown). */
public class ChartAnimator {
  protected float mPhaseX = 1f;
  protected float mPhaseY = 1f;

  public float getPhaseX() {
    return mPhaseX;
  }

  public float getPhaseY() {
    return mPhaseY;
  }
}
