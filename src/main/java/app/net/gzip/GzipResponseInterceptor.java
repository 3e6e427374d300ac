package app.net.gzip;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealResponseBody;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

/**
 * This interceptor decompresses gzip-encoded HTTP response bodies.
 */
public class GzipResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Content-Encoding is checked on the response as the rest of the chain returned it.
        Response originalResponse = chain.proceed(chain.request());
        // Without a body there is nothing to decompress.
        if (originalResponse.body() == null) return originalResponse;
        if (!"gzip".equals(originalResponse.header("Content-Encoding"))) {
            // Return the original response, it's not gzipped
            return originalResponse;
        }
        // We are dealing with a gzipped response
        GzipSource responseBody = new GzipSource(originalResponse.body().source());
        Headers.Builder headersBuilder = originalResponse.headers().newBuilder();
        // Dropping Content-Encoding stops later stages from decompressing again; Content-Length
        // described the compressed bytes.
        headersBuilder.removeAll("Content-Encoding");
        headersBuilder.removeAll("Content-Length");
        Headers headers = headersBuilder.build();

        String contentType = originalResponse.header("Content-Type");
        // Decompression happens lazily as the body is read, so its length is unknown (-1).
        BufferedSource decompressedSource = Okio.buffer(responseBody);
        ResponseBody decompressedBody = new RealResponseBody(contentType, -1L, decompressedSource);
        Response.Builder responseBuilder = originalResponse.newBuilder();
        responseBuilder.headers(headers);
        responseBuilder.body(decompressedBody);
        return responseBuilder.build();
    }

}
