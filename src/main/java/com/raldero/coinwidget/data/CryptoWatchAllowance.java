/*
 * Gson-mapped request allowance (remaining and cost) that drives a request throttle. update()
 * writes two static fields shared by all instances: when it ran and how many seconds to wait.
 * checkValidTime() then reports whether that wait has passed, and resetRepeatTimeLock() clears it
 * back to a 3-second wait.
 */
package com.raldero.coinwidget.data;

import com.google.gson.annotations.SerializedName;

import com.raldero.coinwidget.utils.TimeConstants;

import java.util.Locale;

public class CryptoWatchAllowance {
    @SerializedName("remaining")
    private float remaining;
    @SerializedName("cost")
    private float cost;
    private static long s_lastUpdated;
    private static long s_sleepNextTime;

    /**
     * Compares elapsed milliseconds with the wait in seconds times 1000. After a reset,
     * s_lastUpdated is 0, so this is true at once.
     */
    public static boolean checkValidTime() {
        return System.currentTimeMillis() - s_lastUpdated >= s_sleepNextTime * 1000L;
    }

    public static long getSleepNextTime() {
        return s_sleepNextTime;
    }

    public static void resetRepeatTimeLock() {
        s_lastUpdated = 0;
        s_sleepNextTime = 3;
    }

    public static void update(CryptoWatchAllowance allowance) {
        float usagePerSec = allowance.getRemaining() / allowance.getCost();
        // seconds left until the allowance resets at the top of the hour
        int sleep = (int) (TimeConstants.HOUR_SECONDS - (System.currentTimeMillis() / 1000) % TimeConstants.HOUR_SECONDS);
        // With remaining 8 and cost 0.01, usagePerSec is 800, so 1800 seconds left gives a wait of
        // 2, which is raised to 3. A remaining of 0 divides by zero to Infinity, and the int cast
        // turns it into Integer.MAX_VALUE seconds.
        int wait = (int) (sleep / usagePerSec);
        s_lastUpdated = System.currentTimeMillis();
        s_sleepNextTime = Math.max(wait, 3);
    }

    public float getCost() {
        return cost;
    }

    public String getRemain() {
        // Prints cost first, then remaining, each to three decimals, as "cost/remaining".
        return String.format(Locale.US, "%.3f/%.3f", cost, remaining);
    }

    public float getRemaining() {
        return remaining;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public void setRemaining(long remaining) {
        this.remaining = remaining;
    }
}
