package com.raldero.coinwidget.db;

import io.realm.u;

/**
 * Used as the transaction body in RealmHelper.clear.
 */
final class ClearTransaction implements u.a_2 {

    // Removes every object stored in the realm.
    @Override
    public void a(u realm) {
        realm.t();
    }
}
