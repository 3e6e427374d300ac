package com.raldero.coinwidget.data;

import androidx.annotation.Keep;

import b.c.c.a.c_2;
import b.c.c.z;

/**
 * Holds a payload and its time. time stays 0 unless it is set.
 */
@Keep
public class CoinTickerList {
    @c_2("data")
    z data;
    @c_2("time")
    long time;

    public CoinTickerList() {
    }

    public z getData() {
        return data;
    }

    public long getTime() {
        return time;
    }

    public void setData(z data) {
        this.data = data;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
