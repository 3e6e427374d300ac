/*
 * A Runnable that notifyPointChanged posts to the main looper. When it runs, it calls
 * onPointChanged with the index it was given on each non-null listener, while holding the lock on
 * the listener list.
 */
package com.raldero.coinwidget.indicator2;

class PointChangedNotifier implements Runnable {

    final BaseIndicator indicator;

    final int index;

    PointChangedNotifier(BaseIndicator indicator, int i) {
        this.indicator = indicator;
        this.index = i;
    }

    @Override
    public void run() {
        synchronized (indicator.listeners) {
            for (Indicator.IndicatorListener l : indicator.listeners) {
                if (l != null) l.onPointChanged(index);
            }
        }
    }
}
