// Stands in for the chart library (MPAndroidChart).
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Touch handling of a chart on its touch matrix: a drag pans (and flings on release), two fingers
 * zoom, a tap selects the nearest value (or clears the selection when tapped again).
 */
public class BarLineChartTouchListener implements View.OnTouchListener {
  private static final int NONE = 0, DRAG = 1, ZOOM = 2, POST_ZOOM = 3;
  protected BarLineChartBase<?> mChart;
  protected Matrix mMatrix;
  private final Matrix mSavedMatrix = new Matrix();
  private final float mDragTriggerDist;
  private final PointF mStart = new PointF();
  private final PointF mMid = new PointF();
  private float mStartDist;
  private int mMode = NONE;
  private VelocityTracker mVelocityTracker;
  private float mVelocityX;
  private float mVelocityY;
  private long mLastFlingTime;

  public BarLineChartTouchListener(BarLineChartBase<?> chart, Matrix touchMatrix, float dragTriggerDistance) {
    mChart = chart;
    mMatrix = touchMatrix;
    mDragTriggerDist = Utils.convertDpToPixel(dragTriggerDistance);
  }

  private static float spacing(MotionEvent e) {
    return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
    mVelocityTracker.addMovement(event);
    ViewPortHandler h = mChart.getViewPortHandler();
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        mVelocityX = mVelocityY = 0f;
        mMode = NONE;
        mSavedMatrix.set(mMatrix);
        mStart.set(event.getX(), event.getY());
        break;
      case MotionEvent.ACTION_POINTER_DOWN:
        if (event.getPointerCount() > 1 && (mChart.isScaleXEnabled() || mChart.isScaleYEnabled())) {
          mMode = ZOOM;
          mSavedMatrix.set(mMatrix);
          mStartDist = spacing(event);
          // The zoom centre, in the touch matrix's frame (y up from the content bottom).
          mMid.set((event.getX(0) + event.getX(1)) / 2f - h.offsetLeft(),
              (event.getY(0) + event.getY(1)) / 2f - h.getChartHeight() + h.offsetBottom());
        }
        break;
      case MotionEvent.ACTION_MOVE:
        if (mMode == NONE && mChart.isDragEnabled()
            && Math.hypot(event.getX() - mStart.x, event.getY() - mStart.y) > mDragTriggerDist) mMode = DRAG;
        if (mMode == DRAG) {
          mMatrix.set(mSavedMatrix);
          mMatrix.postTranslate(event.getX() - mStart.x, event.getY() - mStart.y);
        } else if (mMode == ZOOM && event.getPointerCount() > 1 && mStartDist > 0f) {
          // Both enabled axes scale by the same factor here; the library does that only with pinch
          // zoom on, and otherwise zooms only x or only y, whichever way the fingers are further
          // apart.
          float scale = spacing(event) / mStartDist;
          mMatrix.set(mSavedMatrix);
          mMatrix.postScale(mChart.isScaleXEnabled() ? scale : 1f, mChart.isScaleYEnabled() ? scale : 1f, mMid.x, mMid.y);
        }
        break;
      case MotionEvent.ACTION_POINTER_UP:
        if (mMode == ZOOM) mMode = POST_ZOOM;
        break;
      case MotionEvent.ACTION_UP:
        if (mMode == NONE && mChart.isHighlightPerTapEnabled()) {
          Highlight tapped = mChart.getHighlightByTouchPoint(event.getX(), event.getY());
          Highlight[] current = mChart.getHighlighted();
          mChart.highlightValue(tapped != null && current != null && tapped.equalTo(current[0]) ? null : tapped, true);
        } else if (mMode == DRAG) {
          mVelocityTracker.computeCurrentVelocity(1000);
          mVelocityX = mVelocityTracker.getXVelocity();
          mVelocityY = mVelocityTracker.getYVelocity();
          mLastFlingTime = AnimationUtils.currentAnimationTimeMillis();
          mChart.postInvalidateOnAnimation();
        }
        // fall through
      case MotionEvent.ACTION_CANCEL:
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        mMode = NONE;
        break;
    }
    h.refresh(mMatrix, mChart, true);
    return true;
  }

  /** One step of a fling: pans by the current speed, which drops by a tenth each frame. */
  public void computeScroll() {
    if (mVelocityX == 0f && mVelocityY == 0f) return;
    long now = AnimationUtils.currentAnimationTimeMillis();
    float seconds = (now - mLastFlingTime) / 1000f;
    mLastFlingTime = now;
    // The friction is fixed at 0.9 in this stub; the library takes the factor from the chart's
    // drag deceleration setting and flings only when deceleration is enabled.
    mVelocityX *= 0.9f;
    mVelocityY *= 0.9f;
    mMatrix.postTranslate(mVelocityX * seconds, mVelocityY * seconds);
    mChart.getViewPortHandler().refresh(mMatrix, mChart, true);
    if (Math.abs(mVelocityX) >= 0.01f || Math.abs(mVelocityY) >= 0.01f) mChart.postInvalidateOnAnimation();
    else mVelocityX = mVelocityY = 0f;
  }
}
