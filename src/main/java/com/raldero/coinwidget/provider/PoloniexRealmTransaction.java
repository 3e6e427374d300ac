/*
 * Writes a list of Poloniex candles to Realm as RealmOHLC rows, inside the transaction that
 * PoloniexOHLCCallback runs.
 */
package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.data.PoloniexOHLC;
import com.raldero.coinwidget.db.RealmOHLC;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

class PoloniexRealmTransaction implements Realm.Transaction {

    final PoloniexOHLCCallback owner;
    final List ohlcList;

    PoloniexRealmTransaction(PoloniexOHLCCallback poloniexOHLCCallback, List ohlcList) {
        this.owner = poloniexOHLCCallback;
        this.ohlcList = ohlcList;
    }

    @Override
    public void execute(Realm realm) {
        List<RealmOHLC> ohlcList = new ArrayList<>();
        // The stored list is raw, so each element is cast to PoloniexOHLC here; insertOrUpdate
        // replaces rows whose primary key matches rather than adding duplicates.
        for (PoloniexOHLC ohlc : (List<PoloniexOHLC>) this.ohlcList) {
            ohlcList.add(RealmOHLC.convert(ohlc));
        }
        realm.insertOrUpdate(ohlcList);
    }
}
