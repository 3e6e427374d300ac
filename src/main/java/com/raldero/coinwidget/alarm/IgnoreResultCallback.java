package com.raldero.coinwidget.alarm;

import com.raldero.coinwidget.utils.ResultCallback;

/**
 * Used where the server's reply does not matter: both success and error are discarded.
 */
final class IgnoreResultCallback extends ResultCallback<b.c.c.z> {
    @Override
    public void onSuccess(b.c.c.z response) {
    }

    @Override
    public void onError(Throwable e) {
    }
}
