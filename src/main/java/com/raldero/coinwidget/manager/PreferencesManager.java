/*
 * Keeps chart and account settings in memory and mirrors each change into the single
 * SharedPreferences file named by init. Each annotated field names the key its setter writes, and
 * the MACD, RSI and stochastic RSI initializers match the values the reset methods restore. init
 * must run before any setter or getTrollboxUuid, because getPrefs needs the stored Context and
 * file name. Changes to that file, including those made here, are forwarded by key to every
 * PreferenceChangeListener added with addListener.
 */
package com.raldero.coinwidget.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Acts as the SharedPreferences listener itself so it can relay changes to its own listener list.
 */
public class PreferencesManager implements SharedPreferences.OnSharedPreferenceChangeListener {

    private static PreferencesManager instance;

    private Context context;
    private String prefsName;

    /**
     * MACD short, long and signal lengths; resetMacd writes back 12, 26 and 9.
     */
    @app.ui.pref.PreferenceKey(value = "prefs_chart_macd_short")
    private int chartMacdShort = 12;
    @app.ui.pref.PreferenceKey(value = "prefs_chart_macd_long")
    private int chartMacdLong = 26;
    @app.ui.pref.PreferenceKey(value = "prefs_chart_macd_signal")
    private int chartMacdSignal = 9;

    /**
     * RSI period and band limits; resetRsi writes back 14, 70 and 30.
     */
    @app.ui.pref.PreferenceKey(value = "prefs_chart_rsi_period")
    private int chartRsiPeriod = 14;
    @app.ui.pref.PreferenceKey(value = "prefs_chart_rsi_upper")
    private int chartRsiUpper = 70;
    @app.ui.pref.PreferenceKey(value = "prefs_chart_rsi_lower")
    private int chartRsiLower = 30;

    @app.ui.pref.PreferenceKey(value = "prefs_chart_period")
    private int chartPeriod = 3600;

    @app.ui.pref.PreferenceKey(value = "prefs_stoch_rsi_period")
    private int stochRsiPeriod = 14;

    @app.ui.pref.PreferenceKey(value = "prefs_chart_macd_show")
    private boolean chartMacdShow = true;
    @app.ui.pref.PreferenceKey(value = "prefs_chart_rsi_show")
    private boolean chartRsiShow = true;
    @app.ui.pref.PreferenceKey(value = "prefs_stoch_rsi_show")
    private boolean stochRsiShow = false;

    @app.ui.pref.PreferenceKey(value = "prefs_use_price_alert")
    private boolean usePriceAlert = true;

    @app.ui.pref.PreferenceKey(value = "prefs_is_subscribed")
    private boolean isSubscribed = false;

    /**
     * Starts as an empty string rather than null, unlike the two trollbox fields below.
     */
    @app.ui.pref.PreferenceKey(value = "prefs_firebase_token")
    private String firebaseToken = "";

    @app.ui.pref.PreferenceKey(value = "prefs_trollbox_username")
    private String trollboxUsername;
    /**
     * Null until set; getTrollboxUuid fills it on demand.
     */
    @app.ui.pref.PreferenceKey(value = "prefs_trollbox_uuid")
    private String trollboxUuid;

    private boolean registered = false;

    /**
     * Plain ArrayList: a listener added twice is kept and notified twice, and removeListener drops
     * only the first match.
     */
    private List<PreferenceChangeListener> listeners = new ArrayList<>();

    /**
     * Receives only the changed key, so the new value has to be read separately.
     */
    public interface PreferenceChangeListener {
        void onPreferenceChanged(String key);
    }

    public static PreferencesManager getInstance() {
        if (instance == null) instance = new PreferencesManager();
        return instance;
    }

    /**
     * Looks the file up by name on every call, so all setters share the SharedPreferences for
     * prefsName.
     */
    private SharedPreferences getPrefs() {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public int getChartMacdLong() {
        return chartMacdLong;
    }

    public void setChartMacdLong(int chartMacdLong) {
        this.chartMacdLong = chartMacdLong;
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the field and the file agree right away for readers in this process.
        getPrefs().edit().putInt("prefs_chart_macd_long", chartMacdLong).apply();
    }

    /**
     * SharedPreferences holds change listeners weakly; the static instance keeps this one
     * reachable. The listener is registered before PreferenceBinder.bindPreferences runs.
     */
    public void init(Context context, String prefsName) {
        // Both fields must be set before getPrefs is first called below.
        this.context = context;
        this.prefsName = prefsName;
        getPrefs().registerOnSharedPreferenceChangeListener(this);
        app.ui.pref.PreferenceBinder.bindPreferences(this, getPrefs());
        registered = true;
    }

    public void addListener(PreferenceChangeListener listener) {
        // The listener is called on each later change of any key in the file, in the order
        // listeners were added.
        listeners.add(listener);
    }

    public void setFirebaseToken(String token) {
        getPrefs().edit().putString("prefs_firebase_token", token).apply();
        this.firebaseToken = token;
    }

    public void setChartMacdShow(boolean show) {
        this.chartMacdShow = show;
        getPrefs().edit().putBoolean("prefs_chart_macd_show", show).apply();
    }

    public int getChartMacdShort() {
        return chartMacdShort;
    }

    public void setChartMacdShort(int chartMacdShort) {
        this.chartMacdShort = chartMacdShort;
        getPrefs().edit().putInt("prefs_chart_macd_short", chartMacdShort).apply();
    }

    public void removeListener(PreferenceChangeListener listener) {
        // Removing a listener that was never added leaves the list unchanged.
        listeners.remove(listener);
    }

    public void setTrollboxUsername(String trollboxUsername) {
        this.trollboxUsername = trollboxUsername;
        getPrefs().edit().putString("prefs_trollbox_username", trollboxUsername).apply();
    }

    public void setChartRsiShow(boolean show) {
        this.chartRsiShow = show;
        getPrefs().edit().putBoolean("prefs_chart_rsi_show", show).apply();
    }

    public int getChartMacdSignal() {
        return chartMacdSignal;
    }

    public void setChartMacdSignal(int chartMacdSignal) {
        this.chartMacdSignal = chartMacdSignal;
        getPrefs().edit().putInt("prefs_chart_macd_signal", chartMacdSignal).apply();
    }

    public void setUsePriceAlert(boolean enabled) {
        usePriceAlert = enabled;
        getPrefs().edit().putBoolean("prefs_use_price_alert", enabled).apply();
    }

    public int getChartPeriod() {
        return chartPeriod;
    }

    public void setChartPeriod(int period) {
        chartPeriod = period;
        getPrefs().edit().putInt("prefs_chart_period", period).apply();
    }

    public void setStochRsiShow(boolean show) {
        this.stochRsiShow = show;
        getPrefs().edit().putBoolean("prefs_stoch_rsi_show", show).apply();
    }

    public int getChartRsiLower() {
        return chartRsiLower;
    }

    public void setChartRsiLower(int chartRsiLower) {
        this.chartRsiLower = chartRsiLower;
        getPrefs().edit().putInt("prefs_chart_rsi_lower", chartRsiLower).apply();
    }

    public void setSubscribed(boolean subscribed) {
        getPrefs().edit().putBoolean("prefs_is_subscribed", subscribed).apply();
        this.isSubscribed = subscribed;
    }

    public int getChartRsiPeriod() {
        return chartRsiPeriod;
    }

    public void setChartRsiPeriod(int chartRsiPeriod) {
        this.chartRsiPeriod = chartRsiPeriod;
        getPrefs().edit().putInt("prefs_chart_rsi_period", chartRsiPeriod).apply();
    }

    public int getChartRsiUpper() {
        return chartRsiUpper;
    }

    public void setChartRsiUpper(int chartRsiUpper) {
        this.chartRsiUpper = chartRsiUpper;
        getPrefs().edit().putInt("prefs_chart_rsi_upper", chartRsiUpper).apply();
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    public void setStochRsiPeriod(int period) {
        stochRsiPeriod = period;
        getPrefs().edit().putInt("prefs_stoch_rsi_period", period).apply();
    }

    public int getStochRsiPeriod() {
        return stochRsiPeriod;
    }

    public String getTrollboxUsername() {
        return trollboxUsername;
    }

    public String getTrollboxUuid() {
        // Null and empty count alike, so a missing or blank id is replaced by a new random UUID,
        // saved under prefs_trollbox_uuid and returned on this call and every later call on this
        // instance.
        if (TextUtils.isEmpty(trollboxUuid)) {
            trollboxUuid = UUID.randomUUID().toString();
            getPrefs().edit().putString("prefs_trollbox_uuid", trollboxUuid).apply();
        }
        return trollboxUuid;
    }

    public boolean isChartMacdShow() {
        return chartMacdShow;
    }

    public boolean isChartRsiShow() {
        return chartRsiShow;
    }

    public boolean isStochRsiShow() {
        return stochRsiShow;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Relayed for every key the file reports as changed, not only the annotated ones, and
        // without the SharedPreferences argument.
        for (PreferenceChangeListener preferenceChangeListener : listeners) {
            preferenceChangeListener.onPreferenceChanged(key);
        }
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public boolean isUsePriceAlert() {
        return usePriceAlert;
    }

    /**
     * Each setter applies separately, so listeners can receive up to three notifications, one per
     * key.
     */
    public void resetMacd() {
        setChartMacdShort(12);
        setChartMacdLong(26);
        setChartMacdSignal(9);
    }

    /**
     * Same pattern as resetMacd with period 14, upper 70 and lower 30; the show flags are
     * untouched.
     */
    public void resetRsi() {
        setChartRsiPeriod(14);
        setChartRsiUpper(70);
        setChartRsiLower(30);
    }

    /**
     * Restores only the period; stochRsiShow keeps its current value.
     */
    public void resetStochRsi() {
        setStochRsiPeriod(14);
    }
}
