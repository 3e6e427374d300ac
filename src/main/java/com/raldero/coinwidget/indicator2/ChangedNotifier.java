/*
 * A Runnable that notifyChanged posts to the main looper. When it runs, it calls onChanged on each
 * non-null listener while holding the lock on the listener list.
 */
package com.raldero.coinwidget.indicator2;

class ChangedNotifier implements Runnable {

    final BaseIndicator indicator;

    ChangedNotifier(BaseIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void run() {
        synchronized (indicator.listeners) {
            for (Indicator.IndicatorListener l : indicator.listeners) {
                if (l != null) l.onChanged();
            }
        }
    }
}
