// Sends every request to the local server named by the system property coinwidget.server, if set.
package com.raldero.coinwidget.api;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Rewrites only the scheme, host and port. Path, query and the other headers pass through
 * unchanged, and the replaced host travels in the X-Original-Host header.
 */
public final class LocalServer implements Interceptor {
  private final HttpUrl server;

  private LocalServer(HttpUrl server) {
    this.server = server;
  }

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request request = chain.request();
    HttpUrl url = request.url();
    return chain.proceed(request.newBuilder()
        .url(url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build())
        .header("X-Original-Host", url.host())
        .build());
  }

  public static OkHttpClient.Builder apply(OkHttpClient.Builder builder) {
    // Absent or empty leaves the builder untouched. Otherwise HttpUrl.get throws on a malformed
    // value, so a bad property fails while the client is being built.
    String server = System.getProperty("coinwidget.server");
    return server == null || server.isEmpty() ? builder : builder.addInterceptor(new LocalServer(HttpUrl.get(server)));
  }
}
