/*
 * Identifies a market by exchange and pair names and also carries a price and change for display.
 * Only exchange and pair are serialized: Gson skips the transient fields, and the parcel writes
 * only those two strings. Provider type, price and changes are therefore lost on either round
 * trip. equals and hashCode both ignore case, so the pair works as a map key or set member.
 */
package com.raldero.coinwidget.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import com.raldero.coinwidget.provider.ExchangeType;
import com.raldero.coinwidget.utils.CommonUtils;

import java.text.DecimalFormat;
import java.util.Locale;

public class ExchangePair implements Parcelable {
    public final static Creator<ExchangePair> CREATOR = new Creator<ExchangePair>() {
        @Override
        public ExchangePair createFromParcel(Parcel source) {
            return new ExchangePair(source);
        }

        @Override
        public ExchangePair[] newArray(int size) {
            return new ExchangePair[size];
        }
    };

    @SerializedName("exchange")
    private String exchange;
    @SerializedName("pair")
    private String pair;
    private transient ExchangeType m_providerType;
    private transient double price;
    private transient float changes;
    private transient DecimalFormat mFormat;

    public ExchangePair() {
    }

    /**
     * Reads in the same order as writeToParcel writes.
     */
    protected ExchangePair(Parcel in) {
        this.exchange = in.readString();
        this.pair = in.readString();
    }

    public ExchangePair(String exchange, String pair, ExchangeType type) {
        this.exchange = exchange;
        this.pair = pair;
        m_providerType = type;
    }

    public ExchangePair(String exchange, String pair, double value, float change) {
        this.exchange = exchange;
        this.pair = pair;
        this.price = value;
        this.changes = change;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExchangePair)) return false;

        ExchangePair that = (ExchangePair) o;

        // An instance with a null exchange or pair equals only itself, because of the reference
        // check above. A null on the other side makes equalsIgnoreCase return false.
        if (exchange == null || pair == null) return false;
        if (!exchange.equalsIgnoreCase(that.exchange)) return false;
        if (!pair.equalsIgnoreCase(that.pair)) return false;

        return true;
    }

    public float getChanges() {
        return changes;
    }

    public String getExchange() {
        return exchange;
    }

    /**
     * Treats changes as a fraction: 0.0123 gives "+1.23%", and -0.05 gives "-5.00%".
     */
    public String getFormattedChanges() {
        return String.format(Locale.US, "%+.2f%%", changes * 100);
    }

    public String getFormattedPrice() {
        // Prices above 1 get thousands grouping and two decimals, so 12345.678 gives "12,345.68"
        // with symbols from the default locale. Prices of 1 or less get eight decimals in US
        // format, so 0.00012345 gives "0.00012345".
        if (price > 1) {
            // Created lazily and reused; it is transient, so it is never serialized.
            if (mFormat == null) mFormat = new DecimalFormat("###,###,###,##0.00");
            return mFormat.format(price);
        } else {
            return String.format(Locale.US, "%.8f", price);
        }
    }

    public String getPair() {
        return pair;
    }

    public String getPrettyExchange() {
        if (TextUtils.isEmpty(exchange)) return "";
        return CommonUtils.capitalize(exchange);
    }

    public String getPrettyPair() {
        if (TextUtils.isEmpty(exchange)) {
            return "";
        } else if (exchange.equals("poloniex")) {
            return pair.replace("_", "/");
        } else {
            return pair.toUpperCase();
        }
    }

    public double getPrice() {
        return price;
    }

    public ExchangeType getProviderType() {
        return m_providerType;
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException if exchange or pair is null. Lower-cased, as equals ignores case.
        int result = exchange.toLowerCase(Locale.US).hashCode();
        result = 31 * result + pair.toLowerCase(Locale.US).hashCode();
        return result;
    }

    public void setChanges(float changes) {
        this.changes = changes;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setPair(String pair) {
        this.pair = pair;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProviderType(ExchangeType providerType) {
        m_providerType = providerType;
    }

    /**
     * Writes only exchange and pair, matching the parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.exchange);
        dest.writeString(this.pair);
    }
}
