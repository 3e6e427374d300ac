/*
 * Market summary row for one Bittrex market as Gson reads it, with numeric fields held as doubles
 * and ints and timestamps kept as strings. It serves the Ticker interface by turning those numbers
 * into strings and by deriving the change from Last against PrevDay. It is a Parcelable, so lists
 * of tickers, such as BittrexMarketList, can travel between components. The field names match
 * their JSON keys letter for letter, capital first letter included.
 */
package com.raldero.coinwidget.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.raldero.coinwidget.data.common.Ticker;

@Keep
public class BittrexTicker implements Ticker, Parcelable {
    @SerializedName("MarketName")
    private String MarketName;
    @SerializedName("High")
    private double High;
    @SerializedName("Low")
    private double Low;
    @SerializedName("Volume")
    private double Volume;
    @SerializedName("Last")
    private double Last;
    @SerializedName("BaseVolume")
    private double BaseVolume;
    @SerializedName("TimeStamp")
    private String TimeStamp;
    @SerializedName("Bid")
    private double Bid;
    @SerializedName("Ask")
    private double Ask;
    @SerializedName("OpenBuyOrders")
    private int OpenBuyOrders;
    @SerializedName("OpenSellOrders")
    private int OpenSellOrders;
    @SerializedName("PrevDay")
    private double PrevDay;
    @SerializedName("Created")
    private String Created;

    public BittrexTicker() {
    }

    /**
     * Reads the thirteen values in the exact order that writeToParcel writes them. Adding,
     * removing or reordering a field must change both methods together, or later values read the
     * wrong bytes.
     */
    protected BittrexTicker(Parcel in) {
        MarketName = in.readString();
        High = in.readDouble();
        Low = in.readDouble();
        Volume = in.readDouble();
        Last = in.readDouble();
        BaseVolume = in.readDouble();
        TimeStamp = in.readString();
        Bid = in.readDouble();
        Ask = in.readDouble();
        OpenBuyOrders = in.readInt();
        OpenSellOrders = in.readInt();
        PrevDay = in.readDouble();
        Created = in.readString();
    }

    /**
     * BittrexMarketList's createTypedArrayList uses this CREATOR to rebuild each ticker.
     */
    public static final Creator<BittrexTicker> CREATOR = new Creator<BittrexTicker>() {
        @Override
        public BittrexTicker createFromParcel(Parcel in) {
            return new BittrexTicker(in);
        }

        @Override
        public BittrexTicker[] newArray(int size) {
            return new BittrexTicker[size];
        }
    };

    public double getAsk() {
        return Ask;
    }

    public double getBaseVolume() {
        return BaseVolume;
    }

    public double getBid() {
        return Bid;
    }

    /**
     * Returns the fractional change (Last - PrevDay) / PrevDay as text, so Last 110 and PrevDay
     * 100 give "0.1". With PrevDay 0 the double division gives "Infinity" or "-Infinity", or "NaN"
     * if Last is also 0.
     */
    @Override
    public String getChange() {
        return String.valueOf(((getLast() - getPrevDay()) / getPrevDay()));
    }

    public String getCreated() {
        return Created;
    }

    public double getHigh() {
        return High;
    }

    /**
     * String.valueOf(double) switches to scientific notation below 0.001, so a high of 0.00001
     * prints as "1.0E-5". getLow24hr and getPrice format the same way.
     */
    @Override
    public String getHigh24hr() {
        return String.valueOf(getHigh());
    }

    public double getLast() {
        return Last;
    }

    public double getLow() {
        return Low;
    }

    @Override
    public String getLow24hr() {
        return String.valueOf(getLow());
    }

    public String getMarketName() {
        return MarketName;
    }

    public int getOpenBuyOrders() {
        return OpenBuyOrders;
    }

    public int getOpenSellOrders() {
        return OpenSellOrders;
    }

    public double getPrevDay() {
        return PrevDay;
    }

    @Override
    public String getPrice() {
        return String.valueOf(getLast());
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public double getVolume() {
        return Volume;
    }

    public void setAsk(double ask) {
        Ask = ask;
    }

    public void setBaseVolume(double baseVolume) {
        BaseVolume = baseVolume;
    }

    public void setBid(double bid) {
        Bid = bid;
    }

    public void setCreated(String created) {
        Created = created;
    }

    public void setHigh(double high) {
        High = high;
    }

    public void setLast(double last) {
        Last = last;
    }

    public void setLow(double low) {
        Low = low;
    }

    public void setMarketName(String marketName) {
        MarketName = marketName;
    }

    public void setOpenBuyOrders(int openBuyOrders) {
        OpenBuyOrders = openBuyOrders;
    }

    public void setOpenSellOrders(int openSellOrders) {
        OpenSellOrders = openSellOrders;
    }

    public void setPrevDay(double prevDay) {
        PrevDay = prevDay;
    }

    public void setTimeStamp(String timeStamp) {
        TimeStamp = timeStamp;
    }

    public void setVolume(double volume) {
        Volume = volume;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(MarketName);
        dest.writeDouble(High);
        dest.writeDouble(Low);
        dest.writeDouble(Volume);
        dest.writeDouble(Last);
        dest.writeDouble(BaseVolume);
        dest.writeString(TimeStamp);
        dest.writeDouble(Bid);
        dest.writeDouble(Ask);
        dest.writeInt(OpenBuyOrders);
        dest.writeInt(OpenSellOrders);
        dest.writeDouble(PrevDay);
        dest.writeString(Created);
    }
}
