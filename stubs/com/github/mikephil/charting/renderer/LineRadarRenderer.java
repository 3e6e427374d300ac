// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Unlike the library's class, this stub adds nothing to its parent, so it has no filled-path
 * drawing.
 */
public abstract class LineRadarRenderer extends LineScatterCandleRadarRenderer {
  public LineRadarRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
    super(animator, viewPortHandler);
  }
}
