/*
 * Shows a candlestick price chart for one exchange pair, with MACD, RSI and stochastic RSI panels
 * stacked below it, and keeps the last candle moving with a live trade feed. onViewCreated builds
 * the views and calls loadHistory, which fetches OHLC candles through the exchange provider and
 * retries until the newest candle is current. setCandles then builds time labels, indicators and
 * chart controllers, and on the main thread shows the price, hides the spinner and starts the
 * stream. Each trade goes through updateLastCandle, which extends or appends a candle and updates
 * every indicator. The candles, indicators, timeLabels and charts lists are shared state; reload
 * clears them and fetches again, onPause saves the viewports and closes the stream, and onResume
 * reloads when no stream is running.
 */
package com.raldero.coinwidget.activity;

import androidx.core.view.MenuItemCompat;

import android.content.res.ColorStateList;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.ui.ToolbarConfig;
import app.ui.kit.pair.PairAdapter;
import app.ui.kit.pair.PairItem;
import app.ui.args.Arg;
import app.ui.args.FragmentArgsInjector;
import app.util.DisplayUtils;

import io.reactivex.Single;

import com.raldero.coinwidget.R;
import com.raldero.coinwidget.alert.MacdChart;
import com.raldero.coinwidget.alert.PriceChart;
import com.raldero.coinwidget.alert.RsiChart;
import com.raldero.coinwidget.alert.StochRsiChart;
import com.raldero.coinwidget.api.ApiClient;
import com.raldero.coinwidget.binding.ChartDetailBinding;
import com.raldero.coinwidget.binding.ChartTextBinding;
import com.raldero.coinwidget.binding.RsiChartBinding;
import com.raldero.coinwidget.binding.ChartViewBinding;
import com.raldero.coinwidget.chart.ESCombinedChart;
import com.raldero.coinwidget.data.CryptoWatchAllowance;
import com.raldero.coinwidget.data.CurrencyRates;
import com.raldero.coinwidget.data.common.GenericOHLC;
import com.raldero.coinwidget.indicator2.CandleIndicator;
import com.raldero.coinwidget.indicator2.Indicator;
import com.raldero.coinwidget.indicator2.MacdIndicator;
import com.raldero.coinwidget.indicator2.RsiIndicator;
import com.raldero.coinwidget.indicator2.StochRsiIndicator;
import com.raldero.coinwidget.manager.AnalyticsManager;
import com.raldero.coinwidget.manager.PreferencesManager;
import com.raldero.coinwidget.provider.ExchangeProvider;
import com.raldero.coinwidget.provider.ProviderRegistry;
import com.raldero.coinwidget.provider.feed.PriceListener;
import com.raldero.coinwidget.provider.feed.Provider;
import com.raldero.coinwidget.utils.AppConstants;
import com.raldero.coinwidget.utils.ChartCache;
import com.raldero.coinwidget.utils.CommonUtils;
import com.raldero.coinwidget.utils.CurrencyFormatter;
import com.raldero.coinwidget.utils.NavigationIntents;
import com.raldero.coinwidget.utils.ResponseCallback;
import com.raldero.coinwidget.view.GestureLinearLayout;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChartFragment extends Fragment {

    /**
     * Candle length in the same seconds unit as the candle dates, since it is added to getDate()
     * and compared with currentTimeMillis()/1000. It is read from preferences and then changed by
     * the interval spinner.
     */
    int interval;
    /**
     * Live trade feed. It is null while nothing is streaming, and startStream only creates one
     * when it is null, so at most one feed is held at a time.
     */
    Provider dataSource;
    /**
     * Filled from the fragment argument of the same key that newInstance writes, and replaced by
     * the saved-state value in onCreate when there is one.
     */
    @Arg("exchange")
    private String exchange = "bitfinex";
    @Arg("pair")
    private String pair = "btcusd";
    /**
     * False from the start of every loadHistory until the fetched candles are in the charts;
     * trades that arrive while it is false are dropped.
     */
    boolean dataLoaded = false;
    private ChartDetailBinding binding;
    /**
     * Local-currency rate per USD from the currency API. A value of 0 means unknown and hides the
     * subtitle in updatePrice.
     */
    private float fiatRate;
    /**
     * Built lazily on first use by formatLabel and then reused for every label.
     */
    private String timeFormat;
    /**
     * Toggled by the fix-scale menu item and applied to the price chart's auto-scale both in
     * setupCharts and on each toggle.
     */
    private boolean fixScale = true;
    /**
     * Holds one label per candle index, so the x-axis formatter can look a label up by the entry's
     * x value.
     */
    private List<String> timeLabels = new ArrayList<>();
    private List<PairItem> intervalItems = new ArrayList<>();
    private PairAdapter intervalAdapter;
    /**
     * Order is price, MACD, RSI, stochastic RSI. ChartCache matrices are matched to these by
     * index, and updateChartVisibility addresses the panels as indexes 1 to 3.
     */
    private List<ESCombinedChart> charts = new ArrayList<>();
    private PriceChart chartController;
    /**
     * Candle history shared by the chart setup, the live updates and the OHLC info line;
     * setCandles replaces its contents rather than the list itself.
     */
    final List<GenericOHLC> candles = new ArrayList<>();
    private final List<Indicator> indicators = new ArrayList<>();
    private IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The x value is a candle index, so 3.7 truncates to 3. An index outside timeLabels
            // yields an empty label instead of throwing.
            int idx = (int) value;
            return (idx < timeLabels.size() && idx >= 0) ? timeLabels.get(idx) : "";
        }
    };

    /**
     * Rejects a null list or a list that contains any null candle. An empty list passes, and
     * loadCandles later turns it into an "Empty Data" error.
     */
    private boolean isDataValid(List<GenericOHLC> data) {
        if (data == null) return false;
        for (GenericOHLC d : data) {
            if (d == null) return false;
        }
        return true;
    }

    private void setCandles(List<GenericOHLC> data) {
        candles.clear();
        candles.addAll(data);
        // The create body has no subscribeOn, so it runs on the thread that subscribes; observeOn
        // only moves the result or error to the main thread.
        loadCandles(candles).subscribe(new io.reactivex.observers.DisposableSingleObserver<GenericOHLC>() {
            @Override
            public void onSuccess(GenericOHLC last) {
                // The result is delivered through the main looper, so the fragment may already be
                // gone by the time it arrives.
                if (CommonUtils.isFragmentUnavailable(ChartFragment.this)) {
                    return;
                }
                dataLoaded = true;
                updatePrice(last.getClose());
                hideLoading();
                // The stream starts only after history is in place, because updateLastCandle needs
                // a last candle to extend.
                startStream();
            }

            @Override
            public void onError(Throwable e) {
                showError(e);
            }
        });
    }

    private String formatLabel(int position) {
        if (TextUtils.isEmpty(timeFormat)) {
            // The regex drops a leading "yy/" or a trailing "/yy" from the locale pattern, so
            // "dd/MM/yy" becomes "dd/MM" before "\nHH:mm" is appended.
            timeFormat = CommonUtils.getDateFormatPattern(getContext())
                    .replaceAll("^yy/|/yy$", "") + "\nHH:mm";
        }
        // Placeholder that is kept when the position has no candle or formatting throws.
        String date = "00/00\n00:00";
        try {
            long timestamp = candles.get(position).getDate();
            // Candle dates are in seconds, while the formatter is given milliseconds.
            date = CommonUtils.formatTime(timeFormat, timestamp * 1000);
        } catch (Exception ignored) {
        }
        return date;
    }

    private void initLabels() {
        // Replaces the list instead of appending, so a reload never leaves labels from an earlier
        // history.
        timeLabels = new ArrayList<>();
        for (int i = 0; i < candles.size(); i++) {
            String label = formatLabel(i);
            timeLabels.add(label);
        }
    }

    private Single<GenericOHLC> loadCandles(final List<GenericOHLC> data) {
        return Single.<GenericOHLC>create(emitter -> {

            // Exceptions thrown here reach onError in setCandles, which shows them through
            // showError.
            if (CommonUtils.isFragmentUnavailable(ChartFragment.this)) {
                throw new Exception("Fragment Destroyed");
            }

            if (data.size() == 0) {
                throw new Exception("Empty Data");
            }

            // Captured before the charts are built and emitted, so the title shows the newest
            // close.
            GenericOHLC last = CommonUtils.lastItem(data);

            initLabels();

            setupCharts();

            emitter.onSuccess(last);
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    private void setupCharts() {
        // Appends four fresh indicators, so the list must be empty on entry, which reload ensures.
        // findIndicator returns the first instance of each class.
        setupIndicators();
        chartController = new PriceChart(getContext(), binding.chart, null);
        chartController.setData(findIndicator(indicators, CandleIndicator.class));
        chartController.setXFormatter(xAxisFormatter);

        final boolean macdShow = PreferencesManager.getInstance().isChartMacdShow();
        final boolean rsiShow = PreferencesManager.getInstance().isChartRsiShow();
        final boolean stochShow = PreferencesManager.getInstance().isStochRsiShow();

        // These child indexes must match the order in which setupCombinedCharts adds the MACD, RSI
        // and stochastic RSI panels to the container.
        ChartTextBinding macdBinding = DataBindingUtil.findBinding(binding.chartContainer.getChildAt(1));
        RsiChartBinding rsiBinding = DataBindingUtil.findBinding(binding.chartContainer.getChildAt(2));
        ChartViewBinding stochRsiBinding = DataBindingUtil.findBinding(binding.chartContainer.getChildAt(3));

        macdBinding.chart.setCenterOffset(true);
        MacdChart macdController = new MacdChart(getContext(), macdBinding.chart, macdBinding.info);
        macdController.setData(findIndicator(indicators, MacdIndicator.class));
        // Whether values are drawn follows the same preference that decides whether the panel is
        // visible.
        macdController.setDrawValues(macdShow);

        RsiChart rsiController = new RsiChart(getContext(), rsiBinding.chart, rsiBinding.info);
        rsiController.setData(findIndicator(indicators, RsiIndicator.class));
        rsiController.setDrawValues(rsiShow);

        StochRsiChart stochRsiController = new StochRsiChart(getContext(), stochRsiBinding.chart, stochRsiBinding.info);
        stochRsiController.setData(findIndicator(indicators, StochRsiIndicator.class));
        stochRsiController.setDrawValues(stochShow);

        // Cached zoom and pan are applied before the posted updateChart calls redraw the charts.
        restoreViewPorts();

        // Update the charts on the main thread, then apply the auto-scale setting.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                chartController.updateChart();
                macdController.updateChart();
                rsiController.updateChart();
                stochRsiController.updateChart();

                // Auto-scale is set after the data update so that it works on the new candles.
                chartController.setAutoScaleEnabled(fixScale);
            }
        });
    }

    /**
     * Matches the exact runtime class, so a subclass of the requested type is not found. Returns
     * null when no indicator matches, and the cast to T is unchecked.
     */
    private <T> T findIndicator(List<Indicator> list, Class<T> type) {
        for (Indicator indicator : list) {
            if (indicator.getClass().equals(type)) {
                return (T) indicator;
            }
        }
        return null;
    }

    private void setupIndicators() {
        // Indicator periods and RSI bounds are read fresh from preferences on every build, so
        // settings changes take effect on the next reload.
        final int macdFast = PreferencesManager.getInstance().getChartMacdShort();
        final int macdSlow = PreferencesManager.getInstance().getChartMacdLong();
        final int macdSignal = PreferencesManager.getInstance().getChartMacdSignal();
        final int rsiPeriod = PreferencesManager.getInstance().getChartRsiPeriod();
        final int rsiUpper = PreferencesManager.getInstance().getChartRsiUpper();
        final int rsiLower = PreferencesManager.getInstance().getChartRsiLower();
        final int rsiStochPeriod = PreferencesManager.getInstance().getStochRsiPeriod();

        indicators.add(new CandleIndicator());
        indicators.add(new MacdIndicator(macdFast, macdSlow, macdSignal));
        indicators.add(new RsiIndicator(rsiPeriod, rsiUpper, rsiLower));
        indicators.add(new StochRsiIndicator(rsiStochPeriod));

        // Feeds the full candle history into the new indicators before any chart is given their
        // data.
        applyIndicators(candles, indicators);
    }

    private void applyIndicators(List<GenericOHLC> candles, List<Indicator> indicators) {
        for (int i = 0; i < candles.size(); i++) {
            GenericOHLC candle = candles.get(i);
            // Values are narrowed from double to float because indicators take float inputs.
            float open = (float) candle.getOpen();
            float high = (float) candle.getHigh();
            float low = (float) candle.getLow();
            float close = (float) candle.getClose();
            float volume = (float) candle.getVolume();

            // A candle with a zero price takes the values of the previous candle
            if (i > 0 && (open == 0 || high == 0 || low == 0 || close == 0)) {
                // Only the raw previous candle is used, and the candle list itself is left
                // unchanged. For example, if candle 5 has close 0 and candle 4 has close 100,
                // every indicator receives candle 4's values; if candle 4 was zero as well, the
                // zeros pass through. The first candle is never substituted.
                GenericOHLC c = candles.get(i - 1);
                open = (float) c.getOpen();
                high = (float) c.getHigh();
                low = (float) c.getLow();
                close = (float) c.getClose();
                volume = (float) c.getVolume();
            }

            // Every indicator receives each candle once and in order, so indicator indexes stay
            // aligned with candle indexes.
            for (Indicator indicator : indicators) {
                indicator.addValues(open, high, low, close, volume);
            }
        }
    }

    private void setupToolbar() {
        ToolbarConfig.Builder builder = ToolbarConfig.builder(getActivity());
        builder.setMenuResId(R.menu.menu_chart);
        builder.setStyleResId(R.color.chart_toolbar_icon);
        builder.setMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.chart_refresh:
                    reload();
                    break;
                case R.id.chart_settings:
                    // Passes the current interval so that the settings screen opens for this
                    // chart's period.
                    NavigationIntents.openChartSettings(getContext(), exchange, pair, interval);
                    break;
                case R.id.fix_scale:
                    fixScale = !fixScale;
                    item.setChecked(fixScale);
                    // Before the charts exist there is no controller; the flag is still stored and
                    // setupCharts applies it later.
                    if (chartController != null) {
                        // The change is posted to the chart instead of being applied inside the
                        // menu callback.
                        chartController.postToChart(new Runnable() {
                            @Override
                            public void run() {
                                chartController.setAutoScaleEnabled(fixScale);
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
            return true;
        });
        builder.apply(binding.toolbar);
    }

    private void loadPreferences() {
        // Read before setupIntervalSpinner, which preselects this value in the spinner.
        interval = PreferencesManager.getInstance().getChartPeriod();
        // Underscores in the pair become slashes, so "btc_usd" is shown as "btc/usd".
        binding.toolbar.setTitle(pair.replace("_", "/"));
    }

    private void setupCombinedCharts() {
        binding.chart.setNoDataText("...");
        // Leaves extra space at the bottom of the price chart, converted from 16dp to pixels for
        // this display.
        binding.chart.setBottomExtraSize(DisplayUtils.dp2px(getContext(), 16f));

        final GestureLinearLayout container = binding.chartContainer;
        final ChartTextBinding macdBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.inc_chart_macd, container, false);
        final RsiChartBinding rsiBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.inc_chart_rsi, container, false);
        final ChartViewBinding stochRsiBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.inc_chart_stoch_rsi, container, false);

        macdBinding.chart.setNoDataText("...");
        rsiBinding.chart.setNoDataText("...");
        stochRsiBinding.chart.setNoDataText("...");

        // The order of these addView calls fixes the child indexes that setupCharts reads back
        // with getChildAt.
        container.addView(macdBinding.getRoot());
        container.addView(rsiBinding.getRoot());
        container.addView(stochRsiBinding.getRoot());

        // The price chart is registered with the container together with the three panels and is
        // set as the primary chart.
        container.addGestureChart(binding.chart);
        container.addGestureChart(macdBinding.chart);
        container.addGestureChart(rsiBinding.chart);
        container.addGestureChart(stochRsiBinding.chart);
        container.setPrimaryChart(binding.chart);

        // Adding to charts in this order ties each cached viewport matrix and each visibility
        // index to the right chart.
        charts.add(binding.chart);
        charts.add(macdBinding.chart);
        charts.add(rsiBinding.chart);
        charts.add(stochRsiBinding.chart);

        updateChartVisibility();

        // Both selecting and clearing a highlight refresh the OHLC line, which falls back to
        // placeholders when nothing is highlighted.
        binding.chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                updateInfoText();
            }

            @Override
            public void onNothingSelected() {
                updateInfoText();
            }
        });
        updateInfoText();
    }

    private void setupIntervalSpinner() {
        // Returns early once an adapter exists, so the spinner and its listener are set up only
        // once per fragment instance.
        if (intervalAdapter != null) return;

        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                interval = selectedInterval();
                // The selection made during setup arrives while candles is still empty, so it only
                // sets interval and neither saves the value nor reloads.
                if (candles.size() > 0 && candles != null) {
                    PreferencesManager.getInstance().setChartPeriod(interval);
                    reload();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };

        ExchangeProvider exchange = getExchangeData();
        intervalItems = toIntervalItems(exchange);

        binding.exchange.setText(CommonUtils.capitalize(this.exchange));
        binding.pair.setText(pair.replace("_", "/").toUpperCase());
        intervalAdapter = new PairAdapter(getContext(),
                R.layout.adapter_chart_info, intervalItems);
        binding.spinner.setAdapter(intervalAdapter);
        binding.spinner.setOnItemSelectedListener(listener);
        // Preselects the stored interval, or the first option when the provider does not offer it.
        binding.spinner.setSelection(indexOfItem(intervalItems, interval));
    }

    private int selectedInterval() {
        // The cast relies on every item value being the Integer that toIntervalItems stored.
        return (Integer) ((PairItem) binding.spinner.getSelectedItem()).value;
    }

    private List<PairItem> toIntervalItems(ExchangeProvider exchange) {
        // Each provider option pairs a display label with an Integer interval, and both are copied
        // into a PairItem.
        List<Pair<String, Integer>> items = exchange.getPeriodOptions();
        List<PairItem> pairItems = new ArrayList<>();
        for (Pair<String, Integer> item : items) {
            pairItems.add(new PairItem(item.first, item.second));
        }
        return pairItems;
    }

    private int indexOfItem(List<PairItem> items, Object value) {
        for (int i = 0; i < items.size(); i++) {
            // Uses equals, so the boxed int interval matches an Integer value that holds the same
            // number.
            if (items.get(i).value.equals(value)) {
                return i;
            }
        }
        return 0;
    }

    private ExchangeProvider getExchangeData() {
        // Returns whatever the registry has for this exchange key; startStream checks that result
        // for null.
        return ProviderRegistry.getInstance().findProvider(exchange);
    }

    private void loadCurrencyRate() {
        // Only pairs that contain "USD", in any case, fetch a rate, because the subtitle converts
        // from USD.
        if (!pair.toUpperCase().contains("USD")) return;

        ApiClient.getCurrencyApi().getRates()
                .enqueue(new ResponseCallback<CurrencyRates>(this) {
                    @Override
                    public void onSuccess(CurrencyRates data) {
                        try {
                            // Any failure to read a rate for the user's currency leaves the rate
                            // at 0, which keeps the subtitle hidden.
                            fiatRate = data.getRate(CurrencyFormatter.getCurrencyCode());
                        } catch (Exception ignored) {
                            fiatRate = 0;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(ChartFragment.this.getContext(),
                                "Error : " + ChartFragment.this.getString(R.string.error_get_local_currency_rate),
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void startStream() {
        ExchangeProvider exchange = ProviderRegistry.getInstance().findProvider(this.exchange);

        // Returns when the registry has no provider for this exchange or a feed is already
        // running.
        if (exchange == null || dataSource != null) {
            return;
        }

        dataSource = exchange.createView(getContext(), this.exchange, pair, interval,
                new OnTickerUpdateListenerAdapter() {
                    @Override
                    public void onTrade(double price, double volume, boolean replace) {
                        // A trade that arrives after the fragment is destroyed closes the feed
                        // instead of touching views.
                        if (ChartFragment.this.getLifecycle().getCurrentState() == androidx.lifecycle.Lifecycle.State.DESTROYED) {
                            if (dataSource != null) {
                                dataSource.close();
                                dataSource = null;
                            }
                            return;
                        }
                        // Trades are ignored until history has been applied and at least one
                        // candle exists.
                        if (dataLoaded && candles.size() != 0) {
                            updateLastCandle(price, volume, interval, replace);
                        }
                    }
                });

        if (dataSource != null) {
            // createView may give back null, in which case nothing is started.
            dataSource.start();
        }
    }

    private synchronized void updatePrice(double close) {

        String decimals = "%.8f";
        // Prices up to 1 always use 8 decimals; above 1 the formatter chooses the pattern.
        if (close > 1) {
            decimals = CurrencyFormatter.formatDecimal(close);
        }

        binding.title.setText(String.format(Locale.US, decimals, close));

        // For example, with a close of 100 and fiatRate 1.5 the subtitle shows the currency code,
        // the formatted 150 and "(USD 1.50)".
        if (fiatRate > 0) {
            binding.subTitle.setVisibility(View.VISIBLE);
            binding.subTitle.setText(String.format(Locale.US,
                    "%1$s %2$s (USD %3$.2f)",
                    CurrencyFormatter.getCurrencyCode(),
                    CurrencyFormatter.formatCurrency(close * fiatRate),
                    fiatRate));
        } else {
            binding.subTitle.setVisibility(View.GONE);
            binding.subTitle.setText("");
        }
    }

    private synchronized void updateLastCandle(double close, double volume,
                                               int interval, boolean resetVolume) {
        GenericOHLC last = CommonUtils.lastItem(candles);
        if (last == null) return;
        final int position = candles.size() - 1;

        // Create new candle or update current last
        long time = last.getDate() - (last.getDate() % interval) + interval;
        if (System.currentTimeMillis() / 1000 < time) {
            // Still inside the interval of the last candle
            if (!resetVolume) {
                // The feed either sends a running total, when replace is true, or a per-trade
                // amount that is added to the candle's volume.
                volume += last.getVolume();
            }
            last.setClose(close);
            last.setHigh(Math.max(last.getHigh(), close));
            last.setLow(Math.min(last.getLow(), close));
            last.setVolume(volume);
            for (Indicator ic : indicators) {
                ic.updateCandle(position, last);
            }
        } else {
            // Add new candle after last interval
            GenericOHLC candle = new GenericOHLC(time, close, close, close, close, volume);
            candles.add(candle);
            // The label is built after the add, so candles.get(position + 1) exists for
            // formatLabel.
            timeLabels.add(formatLabel(position + 1));
            for (Indicator ic : indicators) {
                ic.addCandle(candle);
            }
        }

        // Exceptions from these view updates are swallowed, so the candle and indicator changes
        // above stay in place even if a refresh fails.
        try {
            updateInfoText();
            updatePrice(close);
            chartController.setPriceLine(close);
        } catch (Exception ignored) {

        }
    }

    private synchronized void updateInfoText() {
        // display info
        String text = "O:--.--   H:--.--   L:--.--   C:--.--   V:--.--";
        Highlight[] highlights = binding.chart.getHighlighted();
        if (highlights != null && highlights.length != 0 && !candles.isEmpty()) {
            // The highlighted entry's x value is a candle index, and it is used to look up the
            // full candle so all five values can be shown.
            CandleEntry e = (CandleEntry) binding.chart.getCandleData().getEntryForHighlight(highlights[0]);
            final GenericOHLC price = candles.get((int) e.getX());
            text = "O:" + CurrencyFormatter.formatPrice(price.getOpen())
                    + "  H:" + CurrencyFormatter.formatPrice(price.getHigh())
                    + "  L:" + CurrencyFormatter.formatPrice(price.getLow())
                    + "  C:" + CurrencyFormatter.formatPrice(price.getClose())
                    + "  V:" + CurrencyFormatter.formatPrice(price.getVolume())
                    + "\n" + CommonUtils.formatDateTime(getContext(), price.getDate() * 1000);
        }
        binding.ohlcInfo.setText(text);
    }

    private void showLoading() {
        binding.progress.rootLayout.setVisibility(View.VISIBLE);
        // Fades the overlay in over 300 ms after making it visible.
        binding.progress.rootLayout.animate().alpha(1f).setDuration(300).start();
    }

    private void hideLoading() {
        // Fades the overlay out first and sets it GONE only when the animation ends.
        binding.progress.rootLayout.animate().alpha(0f)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        binding.progress.rootLayout.setVisibility(View.GONE);
                    }
                })
                .setDuration(300)
                .start();
    }

    private void showError(Throwable e) {
        // Skips the toast and overlay changes when the fragment is no longer available.
        if (CommonUtils.isFragmentUnavailable(this)) {
            return;
        }
        String error = "Error : " + CommonUtils.getErrorMessage(e);
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
        hideLoading();
    }

    private void tintRefreshIcon(final boolean yes, long delay) {
        final MenuItem refresh = binding.toolbar.getMenu().findItem(R.id.chart_refresh);
        // White marks the refresh action as ready again and dark grey as waiting; the delay is in
        // milliseconds.
        ColorStateList colorStateList = ColorStateList.valueOf(yes ? 0xFFFFFFFF : 0xFF333333);
        new Handler().postDelayed(() -> MenuItemCompat.setIconTintList(refresh, colorStateList), delay);
    }

    private boolean isCurrentCandle(GenericOHLC candle) {
        // Shifts the current time back by one interval. With interval 60 and a current time of
        // 1000, now is 940: a candle at 900 is current (|940 - 900| = 40 < 60), one at 960 is
        // current as the next boundary, and one at 800 is not.
        long now = System.currentTimeMillis() / 1000 - interval;
        long time = candle.getDate();

        boolean result = false;
        result |= Math.abs(now - time) < interval;
        result |= time == now - (now % interval) + interval;
        return result;
    }

    private long calcStartTime(int interval, int size) {
        // Steps back size intervals from the current second; with interval 300 and size 200 the
        // start is 60000 seconds ago.
        return System.currentTimeMillis() / 1000 - interval * size;
    }

    /**
     * The in-flight history request, cancelled before a new fetch starts and in onDestroyView.
     */
    private retrofit2.Call pendingRequest;

    private void loadHistory() {
        dataLoaded = false;

        long startTime = calcStartTime(interval,
                getExchangeData().getUpdateInterval());
        // Cancels any earlier fetch so that only the newest request's result is applied.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        pendingRequest = getExchangeData().fetchOHLC(exchange, pair, startTime, interval,
                new ExchangeProvider.Callback<List<GenericOHLC>>() {
                    @Override
                    public void onSuccess(List<GenericOHLC> data) {
                        if (CommonUtils.isFragmentUnavailable(ChartFragment.this)) {
                            return;
                        }
                        if (isDataValid(data)) {
                            // An empty list counts as current and goes to setCandles, where
                            // loadCandles rejects it. A stale last candle instead triggers a fresh
                            // fetch after 3 seconds.
                            boolean isCurrent = data.isEmpty() || isCurrentCandle(CommonUtils.lastItem(data));
                            if (isCurrent) {
                                setCandles(data);
                            } else {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadHistory();
                                    }
                                }, 3000);
                            }
                            // The allowance's sleep time is in seconds and is converted to a delay
                            // before the icon turns white again.
                            tintRefreshIcon(true, CryptoWatchAllowance.getSleepNextTime() * 1000);
                        } else {
                            showError(new Throwable("Response Data Error"));
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        showError(error);
                        tintRefreshIcon(true, 0);
                    }
                });
    }

    private void reload() {
        // Does nothing at all, not even showing the spinner, when the allowance check fails.
        if (!CryptoWatchAllowance.checkValidTime()) {
            return;
        }

        tintRefreshIcon(false, 0);

        showLoading();

        if (dataSource != null) {
            // The feed is stopped before candles are cleared so that no trade updates a list while
            // it is being reset.
            dataSource.stop();
        }

        // Indicators must be emptied here because setupIndicators appends new ones on the next
        // load.
        for (Indicator ic : indicators) {
            ic.clear();
        }
        indicators.clear();

        candles.clear();
        // Re-reads the panel preferences, which may have changed in the settings screen.
        updateChartVisibility();

        if (dataSource != null) {
            // Points the existing feed at the current pair and interval before restarting it.
            dataSource.setPair(pair);
            dataSource.setPeriod(interval);
            dataSource.restart();
        }

        // Resets the title; a price of 0 uses the 8-decimal format.
        updatePrice(0f);
        loadHistory();
    }

    private void restoreViewPorts() {
        List<Matrix> caches = ChartCache.matrixCache;
        // Cache index i belongs to chart i, so the cache must not hold more matrices than there
        // are charts.
        for (int i = 0; i < caches.size(); i++) {
            Matrix m = caches.get(i);
            ESCombinedChart chart = charts.get(i);
            chart.getViewPortHandler().refresh(m, chart, false);
        }
    }

    private void saveViewPorts() {
        List<Matrix> caches = ChartCache.matrixCache;
        // The cache is shared through a static field, so the next chart built in setupCharts
        // restores these viewports.
        caches.clear();
        for (int i = 0; i < charts.size(); i++) {
            Matrix m = charts.get(i).getViewPortHandler().getMatrixTouch();
            caches.add(m);
        }
    }

    private void updateChartVisibility() {
        final boolean macdShow = PreferencesManager.getInstance().isChartMacdShow();
        final boolean rsiShow = PreferencesManager.getInstance().isChartRsiShow();
        final boolean stochRsiShow = PreferencesManager.getInstance().isStochRsiShow();
        // Does nothing until all four charts are registered, and after onDestroyView clears the
        // list.
        if (charts.size() > 3) {
            ((View) charts.get(1).getParent()).setVisibility(macdShow ? View.VISIBLE : View.GONE);
            ((View) charts.get(2).getParent()).setVisibility(rsiShow ? View.VISIBLE : View.GONE);
            ((View) charts.get(3).getParent()).setVisibility(stochRsiShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the chart references so that setupCombinedCharts can register new views when the
        // view is created again.
        if (charts != null) charts.clear();
        if (pendingRequest != null) {
            pendingRequest.cancel();
            pendingRequest = null;
        }
        if (dataSource != null) {
            dataSource.close();
            dataSource = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Viewports are saved before the stream is closed, and the null feed makes onResume
        // reload.
        saveViewPorts();
        if (dataSource != null) {
            dataSource.close();
            dataSource = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload when requested or when no data source is running
        if (AppConstants.isReady || dataSource == null) {
            // Resetting the flag means one request causes one reload. On the first resume
            // dataSource is still null as well, so reload runs and its loadHistory cancels the
            // fetch started in onViewCreated.
            AppConstants.isReady = false;
            reload();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The data binding is attached to the root view here, and onViewCreated fetches it back
        // with findBinding.
        return DataBindingUtil.inflate(inflater,
                R.layout.fragment_chart, container, false).getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.findBinding(view);
        // Preferences load before the spinner because it preselects interval, and the charts are
        // built before the spinner because its callback can reload.
        loadPreferences();
        setupToolbar();
        setupCombinedCharts();
        setupIntervalSpinner();
        showLoading();
        loadCurrencyRate();
        loadHistory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are injected first, and any saved state then overrides exchange and pair.
        FragmentArgsInjector.injectArgs(this);
        if (savedInstanceState != null) {
            exchange = savedInstanceState.getString("exchange");
            pair = savedInstanceState.getString("pair");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same keys that onCreate reads back.
        outState.putString("exchange", exchange);
        outState.putString("pair", pair);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records the screen with analytics only when it becomes visible to the user.
        if (isVisibleToUser) {
            AnalyticsManager.getInstance().trackScreen(this);
        }
    }

    public static ChartFragment newInstance(String exchange, String pair) {
        Bundle b = new Bundle();
        // These keys match the @Arg names on the exchange and pair fields.
        b.putString("exchange", exchange);
        b.putString("pair", pair);
        ChartFragment f = new ChartFragment();
        f.setArguments(b);
        return f;
    }

    /**
     * Gives onConnected an empty body so that the anonymous listener in startStream only has to
     * implement onTrade; as an inner class it holds a reference to the fragment.
     */
    public abstract class OnTickerUpdateListenerAdapter implements PriceListener {

        @Override
        public void onConnected() {

        }
    }
}
