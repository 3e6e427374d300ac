package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.db.RealmOHLC;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the received candle arrays as RealmOHLC rows.
 */
class OhlcTransaction implements io.realm.Realm.Transaction {

    final CandlesCallback   owner;
    final b.c.c.t  candles;

    OhlcTransaction(CandlesCallback owner, b.c.c.t candles) {
        this.owner = owner;
        this.candles = candles;
    }

    // rounds the timestamp to the nearest multiple of the timeframe
    private long alignTimestamp(long ts, int tf) {
        long tsDifference = ts % tf;
        if (tsDifference == 0) {
            return ts;
        }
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
            b.c.c.t arr = candles.get(i).i();
            // Divided by 1000 to match the seconds used by interval, such as 86400 for a day.
            long    td = arr.get(0).l() / 1000L;
            td = alignTimestamp(td, owner.interval);
            // Array order is timestamp, open, high, low, close, volume.
            double  o = arr.get(1).f();
            double  h = arr.get(2).f();
            double  l = arr.get(3).f();
            double  c = arr.get(4).f();
            double  v = arr.get(5).f();

            RealmOHLC ohlc = new RealmOHLC();
            ohlc.setDate(td);
            ohlc.setOpen(o);
            ohlc.setHigh(h);
            ohlc.setLow(l);
            ohlc.setClose(c);
            ohlc.setVolume(v);
            ohlcs.add(ohlc);
        }
        realm.a(ohlcs);
    }
}
