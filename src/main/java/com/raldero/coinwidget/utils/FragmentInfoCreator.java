/*
 * Parcelable creator for FragmentInfos.FragmentInfo. It rebuilds one from a Parcel through its
 * Parcel constructor and allocates typed arrays of the requested size.
 */
package com.raldero.coinwidget.utils;

import android.os.Parcel;
import android.os.Parcelable;

final class FragmentInfoCreator implements Parcelable.Creator<FragmentInfos.FragmentInfo> {
    @Override
    public FragmentInfos.FragmentInfo createFromParcel(Parcel source) {
        return new FragmentInfos.FragmentInfo(source);
    }

    @Override
    public FragmentInfos.FragmentInfo[] newArray(int size) {
        return new FragmentInfos.FragmentInfo[size];
    }
}
