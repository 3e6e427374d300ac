package com.raldero.coinwidget.utils;

public class AppConstants {

    public static final String USER_AGENT = "Mozilla/5.0 (Linux; Android)";

    /**
     * Raised when chart settings change, so the chart reloads when it resumes.
     */
    public static boolean isReady;

    /**
     * Cleared after the first failed update; from then on each provider is asked directly.
     */
    public static boolean isFirstRun = true;
}
