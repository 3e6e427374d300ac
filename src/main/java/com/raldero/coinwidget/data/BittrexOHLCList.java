/*
 * Mirrors a response envelope with a success flag, a message and a result list of BittrexOHLC
 * entries, filled by Gson and carried as a Parcelable. The parcel holds success as one byte, then
 * message, then the list, and the constructor reads them back in that same order.
 */
package com.raldero.coinwidget.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BittrexOHLCList implements Parcelable {
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private List<BittrexOHLC> result;

    public BittrexOHLCList() {
    }

    public static final Creator<BittrexOHLCList> CREATOR = new Creator<BittrexOHLCList>() {
        @Override
        public BittrexOHLCList createFromParcel(Parcel in) {
            return new BittrexOHLCList(in);
        }

        @Override
        public BittrexOHLCList[] newArray(int size) {
            return new BittrexOHLCList[size];
        }
    };

    /**
     * The list must exist before readList fills it, and the class loader of BittrexOHLC lets the
     * parcel rebuild the elements.
     */
    protected BittrexOHLCList(Parcel in) {
        success = in.readByte() != 0;
        message = in.readString();
        result = new ArrayList<BittrexOHLC>();
        in.readList(result, BittrexOHLC.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMessage() {
        return message;
    }

    public List<BittrexOHLC> getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(List<BittrexOHLC> result) {
        this.result = result;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (success ? 1 : 0));
        dest.writeString(message);
        // writeList writes each element in a generic form, which readList in the parcel
        // constructor reads back.
        dest.writeList(result);
    }
}
