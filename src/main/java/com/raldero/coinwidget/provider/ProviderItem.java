/*
 * A Parcelable holder for one provider's name and its map from exchange key to a list of strings.
 * Gson fills it through the SerializedName fields, or it is rebuilt from a Parcel.
 */
package com.raldero.coinwidget.provider;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProviderItem implements Parcelable {

    @SerializedName("provider")
    String  provider;

    @SerializedName("exchanges")
    Map<String, List<String>>   exchanges;

    public static final Parcelable.Creator<ProviderItem> CREATOR = new ProviderItemCreator();

    public ProviderItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: the name, the entry count, then each key
     * followed by its string list. Changing either side alone breaks unparcelling.
     */
    protected ProviderItem(Parcel in) {
        provider = in.readString();
        int exchangeSize = in.readInt();
        // The map is rebuilt as a HashMap, so entry order after unparcelling need not match the
        // sender's order.
        exchanges = new HashMap<>(exchangeSize);
        for (int i = 0; i < exchangeSize; ++i) {
            String exchange = in.readString();
            ArrayList<String> currencies = in.createStringArrayList();
            exchanges.put(exchange, currencies);
        }
    }

    public Map<String, List<String>>    getExchanges() {
        return exchanges;
    }

    public String   getProvider() {
        return provider;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(provider);
        // The count goes first so the reader knows how many key and list pairs follow.
        dest.writeInt(exchanges.size());
        for (Map.Entry<String, List<String>> entry : exchanges.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeStringList(entry.getValue());
        }
    }
}
