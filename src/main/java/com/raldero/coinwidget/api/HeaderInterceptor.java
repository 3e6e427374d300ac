/*
 * Sets three headers on every request before passing it on; header() replaces any value the
 * request already had.
 */
package com.raldero.coinwidget.api;

import com.raldero.coinwidget.utils.AppConstants;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

final class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Connection close asks the server to drop the connection after each response, so
        // connections are not kept for reuse.
        builder.header("Connection", "close");
        builder.header("User-Agent", AppConstants.USER_AGENT);
        builder.header("Accept-Encoding", "gzip, deflate");
        return chain.proceed(builder.build());
    }
}
