package app.ui;

import java.util.Objects;

import com.downloader.videodownloader.playron.SnackVideoActivity.ApiClient;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp interceptor that passes 200 responses through ApiClient.decodeResponse. Responses with
 * any other code are returned unchanged.
 */
public final class SnackVideoInterceptor implements Interceptor {
    public final ApiClient callback;

    @Override
    public final Response intercept(Interceptor.Chain chain) {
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
            // Exceptions are swallowed. A null decode result also lands here, so the raw response,
            // or null if proceed failed, is returned.
            e.printStackTrace();
        }
        return response;
    }

    public SnackVideoInterceptor(ApiClient apiClient) {
        this.callback = apiClient;
    }
}
