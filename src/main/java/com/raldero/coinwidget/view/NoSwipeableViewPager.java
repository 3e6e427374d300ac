package com.raldero.coinwidget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager whose page changes are animated over scrollDuration milliseconds.
 */
public class NoSwipeableViewPager extends ViewPager {
    int scrollDuration = 600;
    public NoSwipeableViewPager(Context context) {
        super(context);
    }

    public NoSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        try {
            // Replaces the value of ViewPager's field "mScroller" with a PagerScroller on attach. If the
            // field does not exist, the default behaviour stays and no error is raised.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new PagerScroller(this, getContext(), new AccelerateDecelerateInterpolator()));
        } catch (NoSuchFieldException e) {
            // If the scroller field is not found,
            // the scroller is not changed.
        } catch (IllegalAccessException e) {

        }
    }

    /**
     * Never intercepts, so touches on child views are not taken over for paging.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Takes no touch either, so dragging where no child consumes it does not page; pages change
     * only through setCurrentItem.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * Read on each timed scroll, so a new value applies from the next page change.
     */
    public void setScrollDuration(int duration) {
        this.scrollDuration = duration;
    }
}
