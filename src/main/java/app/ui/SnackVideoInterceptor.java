/*
 * OkHttp interceptor that forwards each request. For an HTTP 200 answer it returns the response
 * made by ApiClient.decodeResponse in place of the raw one.
 */
package app.ui;

import java.io.IOException;
import java.util.Objects;

import com.downloader.videodownloader.playron.SnackVideoActivity.ApiClient;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class SnackVideoInterceptor implements Interceptor {
    public final ApiClient callback;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        ApiClient callback = this.callback;
        Objects.requireNonNull(callback);
        Response response = null;
        try {
            Request request = chain.request();
            response = chain.proceed(request);
            if (response.code() == 200) {
                Response decoded = callback.decodeResponse(response);
                Objects.requireNonNull(decoded);
                return decoded;
            }
        } catch (Exception e) {
            // A failed request or decode, a null decode result included, is handed on to the
            // caller as an IOException.
            throw new IOException(e);
        }
        // Any other status code, such as 404, reaches here and is returned unchanged without
        // decoding.
        return response;
    }

    public SnackVideoInterceptor(ApiClient apiClient) {
        this.callback = apiClient;
    }
}
