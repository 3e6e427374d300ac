/*
 * Widget settings for one chart (exchange, currency pair, zoom, period, interval, size, opacity
 * and chart type), read by Gson and passed as a Parcelable. Field initializers give the defaults
 * for a fresh object or for missing JSON keys, and the size getters fall back to W and H when a
 * stored size is 0. The parcel constructor reads the nine fields in the order that writeToParcel
 * writes them, so both must change together.
 */
package com.raldero.coinwidget.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.raldero.coinwidget.utils.TimeConstants;

public class CommonConfig implements Parcelable {
    /**
     * Default height and width, also returned by the getters in place of a stored 0.
     */
    public static final int H = 180;
    public static final int W = 390;
    @SerializedName("exchange")
    private String exchange = "bitfinex";
    @SerializedName("zoom")
    private long zoom = TimeConstants.MONTH_SECONDS;
    @SerializedName("period")
    private int period = 7200;
    @SerializedName("currencyPair")
    private String currencyPair = "btcusd";
    @SerializedName("interval")
    private long interval = TimeConstants.HOUR_SECONDS;
    @SerializedName("width")
    private int width = W;
    @SerializedName("height")
    private int height = H;
    @SerializedName("opacity")
    private int opacity = 3;
    @SerializedName("chartType")
    private String chartType = "line";

    public CommonConfig() {
    }

    public static final Creator<CommonConfig> CREATOR = new Creator<CommonConfig>() {
        @Override
        public CommonConfig createFromParcel(Parcel in) {
            return new CommonConfig(in);
        }

        @Override
        public CommonConfig[] newArray(int size) {
            return new CommonConfig[size];
        }
    };

    public String getChartType() {
        return chartType;
    }

    /**
     * The swap is written back to currencyPair, so after one call the getters, writeToParcel and
     * Gson all see "btcusd". Matching ignores case on both strings, and a null exchange or
     * currencyPair throws NullPointerException.
     */
    public String getCurrencyPair() {
        // on bitfinex, usdt_btc is replaced by the default pair
        if (exchange.equalsIgnoreCase("bitfinex")) {
            if (currencyPair.equalsIgnoreCase("usdt_btc")) {
                currencyPair = "btcusd";
            }
        }
        return currencyPair;
    }

    public String getExchange() {
        return exchange;
    }

    /**
     * Only exactly 0 falls back: a height of 0 returns 180, while a negative height is returned as
     * it is.
     */
    public int getHeight() {
        if (height == 0) {
            return H;
        } else {
            return height;
        }
    }

    public long getInterval() {
        return interval;
    }

    public int getOpacity() {
        return opacity;
    }

    public int getPeriod() {
        return period;
    }

    /**
     * Same rule as getHeight: a width of 0 returns W, which is 390.
     */
    public int getWidth() {
        if (width == 0) {
            return W;
        } else {
            return width;
        }
    }

    public long getZoom() {
        return zoom;
    }

    /**
     * Reads exchange, zoom, period, currencyPair, interval, width, height, opacity and chartType
     * in that order. A long read where an int was written would shift every later value.
     */
    protected CommonConfig(Parcel in) {
        exchange = in.readString();
        zoom = in.readLong();
        period = in.readInt();
        currencyPair = in.readString();
        interval = in.readLong();
        width = in.readInt();
        height = in.readInt();
        opacity = in.readInt();
        chartType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(exchange);
        dest.writeLong(zoom);
        dest.writeInt(period);
        dest.writeString(currencyPair);
        dest.writeLong(interval);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(opacity);
        dest.writeString(chartType);
    }

    public void setChartType(String chartType) {
        this.chartType = chartType;
    }

    public void setCurrencyPair(String currencyPair) {
        this.currencyPair = currencyPair;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setZoom(long zoom) {
        this.zoom = zoom;
    }
}
