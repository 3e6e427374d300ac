// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class DataRenderer {
  protected ViewPortHandler mViewPortHandler;
  protected ChartAnimator mAnimator;
  protected Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  protected Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public DataRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
    mAnimator = animator;
    mViewPortHandler = viewPortHandler;
    // The library also gives the highlight paint a stroke width and a colour here; this stub sets
    // only its stroke style.
    mHighlightPaint.setStyle(Paint.Style.STROKE);
  }

  public abstract void initBuffers();

  public abstract void drawData(Canvas c);

  public abstract void drawValues(Canvas c);

  public abstract void drawExtras(Canvas c);

  public abstract void drawHighlighted(Canvas c, Highlight[] indices);
}
