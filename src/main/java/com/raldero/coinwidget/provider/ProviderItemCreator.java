/*
 * The Creator that Android's Parcel machinery uses to rebuild ProviderItem objects, including
 * arrays of them. It delegates to the protected Parcel constructor.
 */
package com.raldero.coinwidget.provider;

import android.os.Parcel;
import android.os.Parcelable;

final class ProviderItemCreator implements Parcelable.Creator<ProviderItem> {

    @Override
    public ProviderItem createFromParcel(Parcel in) {
        return new ProviderItem(in);
    }

    @Override
    public ProviderItem[] newArray(int size) {
        return new ProviderItem[size];
    }

}
