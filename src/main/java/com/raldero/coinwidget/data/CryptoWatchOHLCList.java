/*
 * Gson fills result and allowance from the response. The candle arrays inside result are keyed by
 * period, so setPeriod must be called before getOHLCList(). The first call converts those arrays
 * into CryptoWatchOHLC objects and caches the list.
 */
package com.raldero.coinwidget.data;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import com.raldero.coinwidget.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class CryptoWatchOHLCList {
    @SerializedName("result")
    private JsonObject result;
    @SerializedName("allowance")
    private CryptoWatchAllowance m_allowance;

    private List<CryptoWatchOHLC> m_ohlcList;
    private String m_period;

    private List<CryptoWatchOHLC> convertOHLCList() {
        // Without a period there is no key to look up, so this fails fast instead of returning an
        // empty list.
        if (TextUtils.isEmpty(m_period)) {
            throw new IllegalArgumentException("please set period in advance");
        }
        List<CryptoWatchOHLC> ohlcList = new ArrayList<>();
        try {
            // Each candle is a string array indexed 0 to 5: close time, open, high, low, close,
            // volume. Any exception in this block is printed, and the candles converted before it
            // are returned, possibly none.
            final List<String[]> candleList = JsonUtils.fromJsonElement(result.get(m_period), JsonUtils.STRING_ARRAY_LIST_TYPE);
            for (String[] candle : candleList) {
                CryptoWatchOHLC ohlc = new CryptoWatchOHLC(
                        Long.valueOf(candle[0]), Double.valueOf(candle[1]), Double.valueOf(candle[2]),
                        Double.valueOf(candle[3]), Double.valueOf(candle[4]), Float.valueOf(candle[5]));
                ohlcList.add(ohlc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ohlcList;
    }

    public CryptoWatchAllowance getAllowance() {
        return m_allowance;
    }

    public List<CryptoWatchOHLC> getOHLCList() {
        // The cache is filled once, so a later setPeriod does not change the list this returns.
        if (m_ohlcList == null) m_ohlcList = convertOHLCList();
        return m_ohlcList;
    }

    public void setAllowance(CryptoWatchAllowance allowance) {
        m_allowance = allowance;
    }

    public void setPeriod(String period) {
        m_period = period;
    }
}
