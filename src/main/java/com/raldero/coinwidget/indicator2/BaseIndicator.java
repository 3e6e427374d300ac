/*
 * Shared listener handling for indicators. notifyPointChanged and notifyChanged post to the main
 * looper, so listeners hear of those changes later on the UI thread. notifyCleared runs at once on
 * the calling thread.
 */
package com.raldero.coinwidget.indicator2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseIndicator implements Indicator {

    protected final Handler    handler   = new Handler(Looper.getMainLooper());
    protected final List<IndicatorListener> listeners = new ArrayList<>();

    protected void notifyPointChanged(int index) {
        this.handler.post(new PointChangedNotifier(this, index));
    }

    public void addListener(IndicatorListener l) {
        this.listeners.add(l);
    }

    protected void notifyChanged() {
        this.handler.post(new ChangedNotifier(this));
    }

    /**
     * Listeners are told and then all removed, so they must register again after a clear; a change
     * notice still queued at that moment finds an empty list.
     */
    protected void notifyCleared() {
        synchronized (this.listeners) {
            for (IndicatorListener l : this.listeners) {
                if (l != null) l.onCleared();
            }
            this.listeners.clear();
        }
    }
}
