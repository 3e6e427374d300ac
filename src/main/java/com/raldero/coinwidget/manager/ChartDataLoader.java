/*
 * Loads chart data in two steps. It first obtains a Ticker for the configured exchange and pair,
 * then TickerFetchObserver asks the matching ExchangeProvider for OHLC candles and reports through
 * the ChartDataListener. Instances come only from the Builder, whose values are copied into
 * package-private fields that the observer and callback read back.
 */
package com.raldero.coinwidget.manager;

import io.reactivex.Single;

import com.raldero.coinwidget.data.common.Ticker;
import com.raldero.coinwidget.provider.ProviderHelper;
import com.raldero.coinwidget.utils.AppConstants;
import com.raldero.coinwidget.utils.TimeConstants;

//provide chart data from provider
public class ChartDataLoader {

    String exchange = "bitfinex";
    String pair = "btcusd";
    /**
     * Seconds since the epoch, one month back; period is in seconds too, so 86400 is one day.
     */
    long startTime = System.currentTimeMillis() / 1000L - TimeConstants.MONTH_SECONDS;
    int period = 86400;
    ChartDataListener listener;

    private ChartDataLoader(Builder builder) {
        this.exchange = builder.exchange;
        this.pair = builder.pair;
        this.startTime = builder.startTime;
        this.period = builder.period;
        this.listener = builder.listener;
    }

    private Single<Ticker> fetchTicker() {
        // isFirstRun picks between observeTicker and observeRegisteredTicker, and Single.create
        // uses the chosen result as its subscribe logic.
        return Single.create(AppConstants.isFirstRun ? ProviderHelper.observeTicker(exchange, pair) : ProviderHelper.observeRegisteredTicker(exchange, pair));
    }

    /**
     * flatMap ignores the exchange value and only defers fetchTicker until subscription. With no
     * subscribeOn, that work runs on the calling thread, and only the ticker result or error is
     * moved to the main thread.
     */
    public void load() {

        //1.fetch ticker
        Single.just(exchange).flatMap((String s) -> fetchTicker())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new TickerFetchObserver(this));
    }


    public static final class Builder {
        private String exchange;
        private String pair;
        private long startTime;
        private int period;
        private ChartDataListener listener;

        public Builder() {
        }

        public Builder setExchange(String val) {
            exchange = val;
            return this;
        }

        public Builder setPair(String val) {
            pair = val;
            return this;
        }

        public Builder setStartTime(long val) {
            startTime = val;
            return this;
        }

        public Builder setPeriod(int val) {
            period = val;
            return this;
        }

        public Builder setListener(ChartDataListener listener) {
            this.listener = listener;
            return this;
        }

        public ChartDataLoader build() {
            return new ChartDataLoader(this);
        }
    }
}
