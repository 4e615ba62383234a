/*
 * Retrofit interface whose fetchInfo sends a GET to /api/info, passing the video address as the
 * url query parameter.
 */
package app.download.task;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface InfoService {
    @GET("/api/info?")
    Call<InfoResponse> fetchInfo(@Query("url") String url);
}
