// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineScatterCandleBubbleRenderer extends DataRenderer {
  protected XBounds mXBounds = new XBounds();

  public BarLineScatterCandleBubbleRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
    super(animator, viewPortHandler);
  }

  /** False for a null entry or one past the part of the set shown by the x animation phase. */
  protected boolean isInBoundsX(Entry e, IDataSet<?> set) {
    return e != null && set.getEntryIndex(e) < set.getEntryCount() * mAnimator.getPhaseX();
  }

  /** Indices of the first and last entries in the visible x range, and their distance. */
  protected class XBounds {
    public int min;
    public int max;
    public int range;

    public void set(BarLineScatterCandleBubbleDataProvider chart, IDataSet<?> dataSet) {
      float phaseX = Math.max(0f, Math.min(1f, mAnimator.getPhaseX()));
      Entry low = dataSet.getEntryForXValue(chart.getLowestVisibleX(), Float.NaN);
      Entry high = dataSet.getEntryForXValue(chart.getHighestVisibleX(), Float.NaN);
      min = low == null ? 0 : dataSet.getEntryIndex(low);
      max = high == null ? 0 : dataSet.getEntryIndex(high);
      range = (int) ((max - min) * phaseX);
    }
  }
}
