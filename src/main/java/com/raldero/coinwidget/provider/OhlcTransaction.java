/*
 * A Realm transaction that parses the raw candle arrays held by CandlesCallback. It snaps each
 * timestamp to the callback's interval and saves the candles as RealmOHLC rows. The alignment lets
 * aggregateOhlc find bucket boundaries with date % interval == 0.
 */
package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.db.RealmOHLC;

import java.util.ArrayList;
import java.util.List;

class OhlcTransaction implements io.realm.Realm.Transaction {

    final CandlesCallback   owner;
    final com.google.gson.JsonArray  candles;

    OhlcTransaction(CandlesCallback owner, com.google.gson.JsonArray candles) {
        this.owner = owner;
        this.candles = candles;
    }

    // rounds the timestamp to the nearest multiple of the timeframe
    private long alignTimestamp(long ts, int tf) {
        // For example, with ts 1100 and tf 300 the remainder 200 exceeds 300 - 200 = 100, so the
        // result is 1100 - 200 + 300 = 1200. With ts 1000 the remainder is 100, so it rounds down
        // to 900.
        long tsDifference = ts % tf;
        if (tsDifference == 0) {
            return ts;
        }
        // On a tie, such as remainder 150 with tf 300, this test is false and the timestamp rounds
        // down.
        if (tsDifference > tf - tsDifference) {
            ts = ts - tsDifference;
            ts = ts + tf;
        }
        else {
            ts = ts - tsDifference;
        }
        return ts;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        List<RealmOHLC>  ohlcs = new ArrayList<>();
        for (int i = 0; i < candles.size(); ++i) {
            com.google.gson.JsonArray arr = candles.get(i).getAsJsonArray();
            // Element 0 is divided by 1000 with integer division, which drops the remainder,
            // before alignment. Elements 1 to 5 are then read in the order open, high, low, close,
            // volume.
            long    td = arr.get(0).getAsLong() / 1000L;
            td = alignTimestamp(td, owner.interval);
            double  o = arr.get(1).getAsDouble();
            double  h = arr.get(2).getAsDouble();
            double  l = arr.get(3).getAsDouble();
            double  c = arr.get(4).getAsDouble();
            double  v = arr.get(5).getAsDouble();

            RealmOHLC ohlc = new RealmOHLC();
            ohlc.setDate(td);
            ohlc.setOpen(o);
            ohlc.setHigh(h);
            ohlc.setLow(l);
            ohlc.setClose(c);
            ohlc.setVolume(v);
            ohlcs.add(ohlc);
        }
        // All parsed candles are written in one batch after the loop, so a malformed entry throws
        // before any row of this response is inserted.
        realm.insertOrUpdate(ohlcs);
    }
}
