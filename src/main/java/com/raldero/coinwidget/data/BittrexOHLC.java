/*
 * Candle read from JSON through Gson's SerializedName keys and passed around as a Parcelable.
 * Prices and volume are plain doubles, while the time stays a string and is parsed to epoch
 * seconds only when getDate is called. A malformed time therefore fails there, not when the JSON
 * is read.
 */
package com.raldero.coinwidget.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.raldero.coinwidget.data.common.OHLC;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One Bittrex tick. The volume is V, in the market currency; T is a UTC date such as
 * "2018-01-01T00:05:00".
 */
public class BittrexOHLC implements OHLC, Parcelable {
    @SerializedName("O")
    private double open;
    @SerializedName("H")
    private double high;
    @SerializedName("L")
    private double low;
    @SerializedName("C")
    private double close;
    @SerializedName("V")
    private double volume;
    @SerializedName("T")
    private String time;

    /**
     * Every field keeps its default, 0 or null, until set from JSON.
     */
    public BittrexOHLC() {
    }

    public static final Creator<BittrexOHLC> CREATOR = new Creator<BittrexOHLC>() {
        @Override
        public BittrexOHLC createFromParcel(Parcel in) {
            return new BittrexOHLC(in);
        }

        @Override
        public BittrexOHLC[] newArray(int size) {
            return new BittrexOHLC[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering one side alone
     * scrambles the values.
     */
    protected BittrexOHLC(Parcel in) {
        open = in.readDouble();
        high = in.readDouble();
        low = in.readDouble();
        close = in.readDouble();
        volume = in.readDouble();
        time = in.readString();
    }

    /**
     * Epoch seconds of T.
     */
    @Override
    public long getDate() {
        // A new formatter is built on each call and pinned to UTC, so the device time zone does
        // not shift the result. For example, "1970-01-01T00:01:40" parses to 100000 ms and returns
        // 100.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(time).getTime() / 1000L;
        } catch (ParseException e) {
            // A ParseException is rethrown unchecked, so callers get an IllegalArgumentException
            // rather than a fallback date.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public double getOpen() {
        return open;
    }

    @Override
    public double getHigh() {
        return high;
    }

    @Override
    public double getLow() {
        return low;
    }

    @Override
    public double getClose() {
        return close;
    }

    @Override
    public double getVolume() {
        return volume;
    }

    @Override
    public int describeContents() {
        // 0 marks that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(open);
        dest.writeDouble(high);
        dest.writeDouble(low);
        dest.writeDouble(close);
        dest.writeDouble(volume);
        dest.writeString(time);
    }
}
