/*
 * A Realm transaction that converts downloaded Bittrex candles into RealmOHLC objects and saves
 * them. BittrexOhlcCallback runs it before aggregating.
 */
package com.raldero.coinwidget.provider;

import com.raldero.coinwidget.data.BittrexOHLC;
import com.raldero.coinwidget.db.RealmOHLC;

import java.util.ArrayList;
import java.util.List;

class OhlcCopyTransaction implements io.realm.Realm.Transaction {

    final BittrexOhlcCallback   owner;
    final List<BittrexOHLC>   ohlcs;

    OhlcCopyTransaction(BittrexOhlcCallback owner, List<BittrexOHLC> ohlcs) {
        this.owner = owner;
        this.ohlcs = ohlcs;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        List<RealmOHLC>  realmOhlcs = new ArrayList<>();
        for (BittrexOHLC ohlc : ohlcs) {
            // RealmOHLC.convert builds one Realm object per candle, keeping the response order.
            realmOhlcs.add(RealmOHLC.convert(ohlc));
        }

        // All converted candles are written in one batch inside the caller's transaction.
        realm.insertOrUpdate(realmOhlcs);
    }

}
