package com.raldero.coinwidget.db;

import io.realm.Realm;

/**
 * Used as the transaction body in RealmHelper.clear.
 */
final class ClearTransaction implements Realm.Transaction {

    // Removes every object stored in the realm.
    @Override
    public void execute(Realm realm) {
        realm.deleteAll();
    }
}
