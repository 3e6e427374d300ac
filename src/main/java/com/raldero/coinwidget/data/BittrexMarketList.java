/*
 * Wraps the result array of a market listing as a list of BittrexTicker objects. Gson reads it,
 * and it passes between components as a Parcelable that writes the list as typed entries in
 * BittrexTicker's own parcel format.
 */
package com.raldero.coinwidget.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BittrexMarketList implements Parcelable {
    @SerializedName("result")
    private List<BittrexTicker> result;

    public BittrexMarketList() {
    }

    public static final Creator<BittrexMarketList> CREATOR = new Creator<BittrexMarketList>() {
        @Override
        public BittrexMarketList createFromParcel(Parcel in) {
            return new BittrexMarketList(in);
        }

        @Override
        public BittrexMarketList[] newArray(int size) {
            return new BittrexMarketList[size];
        }
    };

    /**
     * Unlike the no-arg constructor, which leaves result null, this returns an object whose result
     * is an empty ArrayList, so callers can iterate at once.
     */
    public static BittrexMarketList toEmpty() {
        BittrexMarketList list = new BittrexMarketList();
        list.setResult(new ArrayList<>());
        return list;
    }

    protected BittrexMarketList(Parcel in) {
        result = in.createTypedArrayList(BittrexTicker.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(result);
    }

    public List<BittrexTicker> getResult() {
        return result;
    }

    public void setResult(List<BittrexTicker> result) {
        this.result = result;
    }
}
