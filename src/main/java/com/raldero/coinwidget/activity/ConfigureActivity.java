/*
 * Configures one home-screen widget: it reads the widget id from the launching intent, loads any
 * saved config for that id, fills six spinners and an opacity seek bar from it, and on the apply
 * menu item writes the config back, redraws the widget and returns RESULT_OK with the id. Spinner
 * contents depend on each other: choosing an exchange reloads its currency pairs and period
 * options, and choosing a zoom span drops periods too short for it, scaled by the exchange's
 * update interval. The item lists and commonConfig are shared by setupSpinners, the selection
 * listeners and applySettings, so setupSpinners must run before any of them.
 */
package com.raldero.coinwidget.activity;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ui.kit.pair.PairAdapter;
import app.ui.kit.pair.PairItem;

import com.raldero.coinwidget.R;
import com.raldero.coinwidget.binding.SettingsBinding;
import com.raldero.coinwidget.data.CommonConfig;
import com.raldero.coinwidget.manager.AnalyticsManager;
import com.raldero.coinwidget.provider.ExchangeProvider;
import com.raldero.coinwidget.provider.ProviderHelper;
import com.raldero.coinwidget.provider.ProviderRegistry;
import com.raldero.coinwidget.utils.AdHelper;
import com.raldero.coinwidget.utils.ListUtils;
import com.raldero.coinwidget.utils.NoOpItemSelectedListener;
import com.raldero.coinwidget.utils.TimeConstants;
import com.raldero.coinwidget.utils.WidgetStorage;
import com.raldero.coinwidget.widget.CoinWidgetProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The configuration screen for the {@link CoinWidgetProvider CoinWidgetProvider} AppWidget.
 */
public class ConfigureActivity extends AppCompatActivity {

    /**
     * Adapters wrap the item list objects they were built with; whenever a list field is
     * reassigned, the matching adapter has to get setItems or it keeps showing the old list.
     */
    private PairAdapter zoomAdapter;
    /**
     * Stays INVALID_APPWIDGET_ID unless the intent extras carry a widget id.
     */
    private int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;

    private PairAdapter periodAdapter;
    private PairAdapter intervalAdapter;
    private PairAdapter currencyPairAdapter;
    private PairAdapter exchangeAdapter;
    private PairAdapter chartTypeAdapter;
    /**
     * Spinner bindings do not hold what their names suggest: spinnerZoom shows exchanges,
     * spinnerInterval zoom spans, spinnerChartType intervals and spinnerExchange chart types;
     * setupSpinners and applySettings both use this same mapping.
     */
    private SettingsBinding binding;

    private List<PairItem> zoomItems = new ArrayList<>();
    private List<PairItem> periodItems = new ArrayList<>();
    private List<PairItem> intervalItems = new ArrayList<>();
    private List<PairItem> currencyPairItems = new ArrayList<>();
    private List<PairItem> exchangeItems = new ArrayList<>();
    private List<PairItem> chartTypeItems = new ArrayList<>();

    /**
     * Loaded in setupSpinners and changed by the exchange listener and applySettings; it is what
     * gets written to WidgetStorage for widgetId.
     */
    private CommonConfig commonConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_configure);
        // The banner is also paused, resumed and destroyed with the activity's lifecycle below.
        AdHelper.loadAd(binding.banner, true);

        // Set the result to CANCELED until the settings are applied.
        setResult(RESULT_CANCELED);

        // Find the widget id from the intent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // If this activity was started with an intent without an app widget ID, finish with an error.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            Toast.makeText(this, "Invalid Widget ID", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Exchange items are filled before setupSpinners because buildSpinnerItems does not
        // rebuild this list; each shows its name in upper case and keeps the original string as
        // the value.
        for (String s : ProviderHelper.getAllCurrencies()) {
            exchangeItems.add(new PairItem(s.toUpperCase(), s));
        }

        setupSpinners();
        binding.progress.setVisibility(View.GONE);
        binding.content.setVisibility(View.VISIBLE);
        // Rebuilds the options menu so onCreateOptionsMenu runs again after the spinners are
        // ready.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The apply item is only added when providers exist, so without any the config can never
        // be applied and the result stays CANCELED.
        if (ProviderHelper.hasProviders()) {
            getMenuInflater().inflate(R.menu.menu_config, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        AdHelper.destroyAd(binding.banner);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.apply) {
            applySettings();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        AdHelper.pauseAd(binding.banner);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdHelper.resumeAd(binding.banner);
    }

    /**
     * Copies each selection into commonConfig using the spinner mapping from setupSpinners,
     * persists it under widgetId, redraws that widget, and reports RESULT_OK with the same id so
     * the launcher keeps the widget.
     */
    private void applySettings() {
        Context context = getApplicationContext();

        PairItem exchangeItem = (PairItem) binding.spinnerZoom.getSelectedItem();
        commonConfig.setExchange((String) exchangeItem.value);

        PairItem zoomItem = (PairItem) binding.spinnerInterval.getSelectedItem();
        commonConfig.setZoom((long) zoomItem.value);

        PairItem currencyItem = (PairItem) binding.spinnerCurrency.getSelectedItem();
        commonConfig.setCurrencyPair((String) currencyItem.value);

        PairItem chartTypeItem = (PairItem) binding.spinnerExchange.getSelectedItem();
        commonConfig.setChartType((String) chartTypeItem.value);

        PairItem periodItem = (PairItem) binding.spinnerPeriod.getSelectedItem();
        commonConfig.setPeriod((int) periodItem.value);

        PairItem intervalItem = (PairItem) binding.spinnerChartType.getSelectedItem();
        commonConfig.setInterval((long) intervalItem.value);

        int opacity = binding.seekOpacity.getProgress();
        commonConfig.setOpacity(opacity);

        WidgetStorage.writeWidgetConfig(context, widgetId, commonConfig);

        // Redraw the widget with the saved config
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        CoinWidgetProvider.updateWidget(context, appWidgetManager, widgetId, true, null);

        // Make sure we pass back the original appWidgetId
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        setResult(RESULT_OK, resultValue);

        // Tracked after RESULT_OK is set and before finish, using the chosen exchange and pair
        // values.
        AnalyticsManager.getInstance().trackWidgetAdd(exchangeItem.value.toString(), currencyItem.value.toString());

        finish();
    }

    /**
     * The period options become PairItems with their Integer value kept, which is why the
     * listeners can cast period values to int.
     */
    private List<PairItem> toListItems(ExchangeProvider provider) {
        List<Pair<String, Integer>> periodOptions = provider.getPeriodOptions();
        List<PairItem> items = new ArrayList<>();
        for (Pair<String, Integer> po : periodOptions) {
            items.add(new PairItem(po.first, po.second));
        }

        return items;
    }

    private void loadCurrencyPairs(String exchange) {
        List<String> pairs = ProviderHelper.getSortedPairs(exchange);
        currencyPairItems.clear();
        for (String s : pairs) {
            // The label swaps underscores for slashes and upper-cases, e.g. "btc_usd" shows as
            // "BTC/USD", while the raw string stays the value matched against commonConfig.
            currencyPairItems.add(new PairItem(s.replace("_", "/").toUpperCase(), s));
        }
    }

    // Keeps only the period options whose value is at least the given minimum.
    private void filterPeriodsByZoom(int zoom) {
        // A new list is built and assigned instead of editing in place, so callers must pass
        // periodItems to periodAdapter afterwards.
        List<PairItem> filtered = new ArrayList<>();
        for (PairItem pairItem : periodItems) {
            int periodSeconds = (int) pairItem.value;
            if (periodSeconds >= zoom) {
                filtered.add(pairItem);
            }
        }

        periodItems = filtered;
    }

    private void setupSpinners() {
        // A widget without saved config starts from CommonConfig defaults.
        commonConfig = WidgetStorage.readWidgetConfig(this, widgetId, CommonConfig.class);
        if (commonConfig == null) {
            commonConfig = new CommonConfig();
        }
        ProviderHelper.saveWidgetConfig(this, widgetId, commonConfig);
        // Must run before the adapters are created: it replaces the zoom, interval and chart-type
        // list objects, and adapters built earlier would keep the empty ones.
        buildSpinnerItems();

        // The first period list comes unfiltered from the provider of the stored exchange; the
        // zoom filter only applies once a listener runs.
        periodItems = toListItems(ProviderRegistry.getInstance().findProvider(commonConfig.getExchange()));
        zoomAdapter = new PairAdapter(this, R.layout.adapter_text, zoomItems);
        periodAdapter = new PairAdapter(this, R.layout.adapter_text, periodItems);
        intervalAdapter = new PairAdapter(this, R.layout.adapter_text, intervalItems);
        currencyPairAdapter = new PairAdapter(this, R.layout.adapter_text, currencyPairItems);
        exchangeAdapter = new PairAdapter(this, R.layout.adapter_text, exchangeItems);
        chartTypeAdapter = new PairAdapter(this, R.layout.adapter_text, chartTypeItems);

        binding.spinnerInterval.setAdapter(zoomAdapter);
        binding.spinnerPeriod.setAdapter(periodAdapter);
        binding.spinnerChartType.setAdapter(intervalAdapter);
        binding.spinnerCurrency.setAdapter(currencyPairAdapter);
        binding.spinnerZoom.setAdapter(exchangeAdapter);
        binding.spinnerExchange.setAdapter(chartTypeAdapter);

        // Currency has no selection set here; its items are only filled when the exchange listener
        // calls loadCurrencyPairs, which then selects the stored pair.
        binding.spinnerInterval.setSelection(ListUtils.indexOfValue(zoomItems, commonConfig.getZoom()));
        binding.spinnerPeriod.setSelection(ListUtils.indexOfValue(periodItems, commonConfig.getPeriod()));
        binding.spinnerChartType.setSelection(ListUtils.indexOfValue(intervalItems, commonConfig.getInterval()));
        binding.spinnerZoom.setSelection(ListUtils.indexOfValue(exchangeItems, commonConfig.getExchange()));
        binding.spinnerExchange.setSelection(ListUtils.indexOfValue(chartTypeItems, commonConfig.getChartType()));

        binding.seekOpacity.setProgress(commonConfig.getOpacity());

        binding.spinnerInterval.setOnItemSelectedListener(new NoOpItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Zoom and the exchange's update interval give the minimum period kept, e.g. a
                // 86400 zoom with an update interval of 3600 keeps only periods of 24 or more.
                long zoom = (long) ((PairItem) binding.spinnerInterval.getSelectedItem()).value;
                int period = (int) ((PairItem) binding.spinnerPeriod.getSelectedItem()).value;
                String exchange = (String) ((PairItem) binding.spinnerZoom.getSelectedItem()).value;

                // Rebuilt from the full provider list first so a shorter zoom can bring back
                // periods an earlier filter removed.
                periodItems = toListItems(ProviderRegistry.getInstance().findProvider(exchange));
                ExchangeProvider provider = ProviderRegistry.getInstance().findProvider(exchange);
                if (provider != null) {
                    filterPeriodsByZoom((int) (zoom / provider.getUpdateInterval()));
                }

                periodAdapter.setItems(periodItems);
                periodAdapter.notifyDataSetChanged();

                // The previously selected period is looked up again because the filtered list may
                // have shifted or dropped it.
                binding.spinnerPeriod.setSelection(ListUtils.indexOfValue(periodItems, period));
            }
        });

        binding.spinnerZoom.setOnItemSelectedListener(new NoOpItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes exchangeItems directly, which matches because this spinner
                // shows the exchange adapter.
                String exchange = (String) exchangeItems.get(position).value;
                // The exchange is written into commonConfig now, before applySettings, so other
                // reads of the config see the new exchange.
                commonConfig.setExchange(exchange);
                loadCurrencyPairs(exchange);

                long zoom = (long) ((PairItem) binding.spinnerInterval.getSelectedItem()).value;
                int period = (int) ((PairItem) binding.spinnerPeriod.getSelectedItem()).value;

                ExchangeProvider provider = ProviderRegistry.getInstance().findProvider(exchange);
                if (provider != null) {
                    // The new exchange's own periods, filtered for the zoom.
                    periodItems = toListItems(provider);
                    filterPeriodsByZoom((int) (zoom / provider.getUpdateInterval()));
                }

                periodAdapter.setItems(periodItems);
                periodAdapter.notifyDataSetChanged();

                currencyPairAdapter.setItems(currencyPairItems);
                currencyPairAdapter.notifyDataSetChanged();

                // Currency pairs are refreshed before selecting, so the stored pair is looked up
                // in the new exchange's list.
                binding.spinnerCurrency.setSelection(ListUtils.indexOfValue(currencyPairItems, commonConfig.getCurrencyPair()));
                binding.spinnerPeriod.setSelection(ListUtils.indexOfValue(periodItems, period));
            }
        });
    }

    private void buildSpinnerItems() {
        // A month is taken as 30 days, so "3 Month" is 90 days.
        long DAY_30 = TimeConstants.DAY_SECONDS * 30;

        zoomItems = new ArrayList<>();
        // Zoom values are spans in seconds, e.g. "6 Hour" is a quarter of DAY_SECONDS.
        zoomItems.add(new PairItem("6 Hour", TimeConstants.DAY_SECONDS / 4));
        zoomItems.add(new PairItem("12 Hour", TimeConstants.DAY_SECONDS / 2));
        zoomItems.add(new PairItem("1 Day", TimeConstants.DAY_SECONDS));
        zoomItems.add(new PairItem("2 Day", TimeConstants.DAY_SECONDS * 2));
        zoomItems.add(new PairItem("1 Week", TimeConstants.DAY_SECONDS * 7));
        zoomItems.add(new PairItem("2 Week", TimeConstants.DAY_SECONDS * 14));
        zoomItems.add(new PairItem("1 Month", DAY_30));
        zoomItems.add(new PairItem("3 Month", DAY_30 * 3));

        intervalItems = new ArrayList<>();
        // Interval values are seconds too, built from 300-second steps up to half an hour, e.g.
        // "30 Min" is 300 * 6 = 1800.
        intervalItems.add(new PairItem("5 Min", 300L));
        intervalItems.add(new PairItem("10 Min", 300L * 2));
        intervalItems.add(new PairItem("30 Min", 300L * 6));
        intervalItems.add(new PairItem("1 Hour", TimeConstants.HOUR_SECONDS));
        intervalItems.add(new PairItem("2 Hour", TimeConstants.HOUR_SECONDS * 2));
        intervalItems.add(new PairItem("6 Hour", TimeConstants.HOUR_SECONDS * 6));
        intervalItems.add(new PairItem("12 Hour", TimeConstants.DAY_SECONDS / 2));
        intervalItems.add(new PairItem("1 Day", TimeConstants.DAY_SECONDS));

        chartTypeItems = new ArrayList<>();
        // The lower-case value is what gets stored and matched against
        // commonConfig.getChartType(); the capitalised text is only the label.
        chartTypeItems.add(new PairItem("Line", "line"));
        chartTypeItems.add(new PairItem("Candle", "candle"));
    }
}
