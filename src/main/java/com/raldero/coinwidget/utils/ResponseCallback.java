/*
 * Retrofit callback tied to a fragment's lifecycle. Results that arrive after the fragment is
 * destroyed are dropped, and the rest are sorted into onSuccess or onError. A successful response
 * with a non-null body goes to onSuccess. A null body, any exception thrown by extractBody or by
 * onSuccess itself, or a non-2xx response wrapped in HttpException goes to onError. Transport
 * failures reach onError only when the call was not cancelled.
 */
package com.raldero.coinwidget.utils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class ResponseCallback<T> implements Callback<T> {

    private Lifecycle lifecycle;

    public ResponseCallback(Fragment fragment) {
        lifecycle = fragment.getLifecycle();
    }

    public abstract void onSuccess(final T resp);

    protected T extractBody(Response<T> response) {
        return response.body();
    }

    public abstract void onError(final Throwable t);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Results arriving after the fragment is destroyed are dropped
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return;
        Throwable throwable = null;
        if (response.isSuccessful()) {
            try {
                T resp = extractBody(response);
                if (resp == null) throw new NullPointerException("Response data error");
                onSuccess(resp);
                return;
            } catch (Exception e) {
                throwable = e;
            }
        } else {
            throwable = new HttpException(response);
        }

        onError(throwable);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return;
        if (!call.isCanceled()) {
            onError(t);
        }
    }
}
