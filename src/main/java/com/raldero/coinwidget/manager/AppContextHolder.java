/*
 * Holds one application-wide Context in a static singleton: callers store it with setContext and
 * read the public field directly.
 */
package com.raldero.coinwidget.manager;

import android.annotation.SuppressLint;
import android.content.Context;

public final class AppContextHolder {

    public static final Companion companion = new Companion(null);
    @SuppressLint("StaticFieldLeak")
    private static AppContextHolder instance = new AppContextHolder();

    public static final AppContextHolder getInstance() {
        return instance;
    }

    public Context context;

    public final void setContext(Context context) {
        this.context = context;
    }

    /**
     * Carries no state; its public constructor only delegates to the private one and ignores the
     * marker argument.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
