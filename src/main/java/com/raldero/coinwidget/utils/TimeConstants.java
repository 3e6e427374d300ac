/*
 * Durations in seconds; a month counts as 30 days (30 × 86400).
 */
package com.raldero.coinwidget.utils;

public class TimeConstants {
    public static long MONTH_SECONDS = 2592000L;
    public static long DAY_SECONDS = 86400L;
    public static long HOUR_SECONDS = 3600L;
}
