package com.raldero.coinwidget.alert;

import androidx.fragment.app.Fragment;

import com.raldero.coinwidget.utils.ResponseCallback;

import b.c.c.z;

/**
 * Forwards the result of a save to the owner's callback, if one is set.
 */
class SaveResultCallback extends ResponseCallback<z> {

    final AlertEditor owner;

    SaveResultCallback(AlertEditor owner, Fragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    public void onSuccess(z data) {
        if (owner.callback != null) {
            owner.callback.onComplete();
        }
    }

    @Override
    public void onError(Throwable error) {
        // Does nothing when no callback is set.
        if (owner.callback != null) {
            owner.callback.onError(error);
        }
    }
}
