/*
 * Adapts a Retrofit callback to a success/error pair. A successful response with a non-null body
 * reaches onSuccess. A non-2xx status, a null body, an exception thrown while extracting or
 * handling the body, and a transport failure all reach onError.
 */
package com.raldero.coinwidget.utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class ResultCallback<T> implements Callback<T> {
    public abstract void onSuccess(T body);

    public abstract void onError(Throwable e);

    /**
     * Overridable hook. A null return is reported to onError as a NullPointerException.
     */
    protected T extractBody(Response<T> response) {
        return response.body();
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Throwable error = null;
        T body = null;
        if (response.isSuccessful()) {
            try {
                body = extractBody(response);
                if (body == null)
                    throw new NullPointerException("Response data error");
                onSuccess(body);
            } catch (Exception e) {
                error = e;
            }
        } else {
            error = new HttpException(response);
        }

        if (error != null)
            onError(error);
    }

    @Override
    public void onFailure(Call<T> call, Throwable error) {
        // Failures of canceled calls are dropped, so cancelling never reports an error.
        if (!call.isCanceled())
            onError(error);
    }
}
