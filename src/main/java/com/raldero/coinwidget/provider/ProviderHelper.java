/*
 * Static helpers shared by the providers. They create RxJava sources that start backend or
 * provider requests when subscribed, look things up in the loaded provider list, aggregate
 * candles, and save widget configs. The lookups read providerItems, which stays empty until
 * loadProviderItems runs, and ProviderRegistry.findProvider reaches them through each provider's
 * getSymbols.
 */
package com.raldero.coinwidget.provider;

import android.content.Context;

import com.raldero.coinwidget.api.ApiClient;
import com.raldero.coinwidget.data.CommonConfig;
import com.raldero.coinwidget.data.ExchangePair;
import com.raldero.coinwidget.data.common.GenericOHLC;
import com.raldero.coinwidget.data.common.Ticker;
import com.raldero.coinwidget.db.RealmOHLC;
import com.raldero.coinwidget.utils.CommonUtils;
import com.raldero.coinwidget.utils.WidgetStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProviderHelper {

    /**
     * loadProviderItems replaces this list as a whole. Each lookup below walks it in order and
     * returns the first match.
     */
    private static List<ProviderItem> providerItems = new ArrayList<>();

    public static io.reactivex.ObservableOnSubscribe<List<ExchangePair>> observeAllExchangePairs() {
        return emitter ->
                ApiClient.getBackendApi().getTickerChanges()
                .enqueue(new ExchangePairCompleteCallback(emitter));
    }

    /**
     * A provider error ends the stream without emitting, because ExchangePairListCallback just
     * completes on error.
     */
    public static io.reactivex.ObservableOnSubscribe<List<ExchangePair>> observeExchangePairs(ExchangeProvider provider) {
        return emitter ->
                provider.fetchExchangePairs(new ExchangePairListCallback(emitter));
    }

    /**
     * Both names are lowercased with the US locale, so input such as "BTC" still requests "btc".
     */
    public static io.reactivex.SingleOnSubscribe<Ticker> observeTicker(String provider, String currency) {
        return emitter ->
                ApiClient.getBackendApi().getTicker(provider.toLowerCase(Locale.US), currency.toLowerCase(Locale.US))
                .enqueue(new CoinTickerCallback(emitter));
    }

    /**
     * The registry is searched at subscription time. If no provider matches, the Single fails at
     * once and no request is sent.
     */
    public static io.reactivex.SingleOnSubscribe<Ticker> observeRegisteredTicker(String provider, String currency) {
        return emitter -> {
            ExchangeProvider exchange = ProviderRegistry.getInstance().findProvider(provider);
            if (exchange != null) {
                exchange.fetchTicker(provider, currency, new TickerCallback(emitter));
            }
            else {
                emitter.onError(new Throwable("Error : Provider not found"));
            }
        };
    }

    /**
     * Matches the provider name ignoring case and returns a new list of that item's exchange keys;
     * an unknown name gives an empty list.
     */
    public static List<String> getCurrencies(String provider) {
        for (ProviderItem item : providerItems) {
            if (item.getProvider().equalsIgnoreCase(provider)) {
                return new ArrayList<>(item.getExchanges().keySet());
            }
        }
        return new ArrayList<>();
    }

    public static List<String> getSortedPairs(String exchange) {
        for (ProviderItem item : providerItems) {
            Set<String> exchanges = item.getExchanges().keySet();
            for (String key : exchanges) {
                if (key.equalsIgnoreCase(exchange)) {
                    List<String> currencies = item.getExchanges().get(key);
                    // The stored list is sorted in place and that same list is returned, so the
                    // item itself keeps the sorted order.
                    Collections.sort(currencies);
                    return currencies;
                }
            }
        }
        return new ArrayList<>();
    }

    /**
     * A key present under two providers appears twice in the sorted result.
     */
    public static List<String> getAllCurrencies() {
        List<String> currencies = new ArrayList<>();
        for (ProviderItem item : providerItems) {
            currencies.addAll(item.getExchanges().keySet());
        }
        Collections.sort(currencies);
        return currencies;
    }

    /**
     * Groups candles into buckets of interval seconds. A candle whose date is a multiple of
     * interval opens a bucket, and the following candles merge into it; candles before the first
     * boundary are dropped. For example, with interval 900 and candles at 900, 1200, 1500 and
     * 2700, the 1200 and 1500 candles merge into the 900 bucket. At 2700 the 900 bucket is
     * emitted, followed by a copy dated 1800 that fills the gap. The 2700 bucket is added after
     * the loop.
     */
    public static List<GenericOHLC> aggregateOhlc(List<RealmOHLC> ohlcs, int interval) {
        List<GenericOHLC> aggregatedOhlcs = new ArrayList<>();

        GenericOHLC currentOhlc = null;

        for (int position = 0; position < ohlcs.size(); ++position) {
            RealmOHLC item = ohlcs.get(position);
            // Buckets come out in the order of the input, so the result is chronological only when
            // the candles are sorted by date.
            if (item.getDate() % interval == 0) {
                if (currentOhlc != null) {
                    // Emits the open bucket, then one copy for each missing boundary before the
                    // current candle's date.
                    while (true) {
                        aggregatedOhlcs.add(currentOhlc);
                        long date = currentOhlc.getDate();
                        date += interval;
                        if (date >= item.getDate()) {
                            break;
                        }
                        currentOhlc = currentOhlc.toSimpleCopy(date);
                    }
                }
                // An empty boundary candle carries the last emitted bucket's values forward under
                // its own date.
                if (isEmptyOhlc(item)) {
                    int payloadPosition = aggregatedOhlcs.size() - 1;
                    // With no bucket before it, an empty boundary item is ignored like the items
                    // before the first boundary.
                    if (payloadPosition < 0) continue;
                    GenericOHLC previousItem = aggregatedOhlcs.get(payloadPosition);
                    currentOhlc = previousItem.toSimpleCopy(item.getDate());
                }
                else {
                    currentOhlc = GenericOHLC.convert(item);
                }
            }
            else if (currentOhlc != null && !isEmptyOhlc(item)) {
                mergeOhlc(item, currentOhlc);
            }
        }
        // The last open bucket is only added after the loop, if there is one.
        if (currentOhlc != null) aggregatedOhlcs.add(currentOhlc);

        return aggregatedOhlcs;
    }

    public static void loadProviderItems(Context context) {
        providerItems = CommonUtils.loadProviders(context);
    }

    public static boolean hasProviders() {
        return !providerItems.isEmpty();
    }

    /**
     * Open keeps the bucket's first value. High and low widen, close takes the newer candle's
     * value, and volumes add up.
     */
    public static void mergeOhlc(RealmOHLC src, GenericOHLC dst) {
        dst.setHigh(Math.max(dst.getHigh(), src.getHigh()));
        dst.setLow(Math.min(dst.getLow(), src.getLow()));
        dst.setClose(src.getClose());
        dst.setVolume(dst.getVolume() + src.getVolume());
    }

    /**
     * A candle counts as empty if any of open, high, low or close is exactly 0.0; volume is not
     * checked.
     */
    public static boolean isEmptyOhlc(RealmOHLC ohlc) {
        return ohlc.getOpen() == 0.0 || ohlc.getHigh() == 0.0
                || ohlc.getLow() == 0.0 || ohlc.getClose() == 0.0;
    }

    public static void saveWidgetConfig(Context context, int widgetId, CommonConfig commonConfig) {
        // Bittrex pairs are rewritten from e.g. "ltcbtc" to "BTC-LTC"
        if (commonConfig.getExchange().equalsIgnoreCase("bittrex")) {
                String currencyPair = commonConfig.getCurrencyPair();
                // Each suffix is tested against the original value in currencyPair, and the
                // pattern is case-sensitive. So only lowercase input such as "ethusdt" becomes
                // "USDT-ETH", and a bare "btc" stays unchanged because (.+) needs a preceding
                // character.
                String[] pairSet = { "btc", "eth", "usdt" };
                for (String pair : pairSet) {
                    Matcher m = Pattern.compile(String.format(Locale.US, "(.+)%s$", pair)).matcher(currencyPair);
                    if (m.matches()) {
                        // The escaped hyphen is written as a literal "-", and the matched suffix
                        // moves to the front.
                        commonConfig.setCurrencyPair(m.replaceAll(pair + "\\-$1").toUpperCase());
                    }
                }
        }

        WidgetStorage.writeWidgetConfig(context, widgetId, commonConfig);
    }

    public static io.reactivex.ObservableOnSubscribe<List<ExchangePair>> createExchangePairSource() {
        return new ExchangePairSource();
    }

}
