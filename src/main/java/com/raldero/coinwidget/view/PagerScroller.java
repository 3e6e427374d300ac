/*
 * Scroller installed by NoSwipeableViewPager in place of ViewPager's own. The five-argument
 * startScroll ignores the requested duration and reads the pager's scrollDuration each time, so
 * setScrollDuration affects the next page change. The four-argument form keeps Scroller's default
 * duration.
 */
package com.raldero.coinwidget.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

class PagerScroller extends Scroller {
    final NoSwipeableViewPager pager;

    PagerScroller(NoSwipeableViewPager pager, Context context, Interpolator interpolator) {
        super(context, interpolator);

        this.pager = pager;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Use the pager's configured duration instead of the requested one
        super.startScroll(startX, startY, dx, dy, pager.scrollDuration);
    }
}
