/*
 * Retrofit interface that form-POSTs shortKey, os, sig and client_key to a caller-given URL and
 * emits the JSON reply as a Gson JsonObject.
 */
package app.download;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SnackVideoApi {
    @FormUrlEncoded
    @POST
    Observable<JsonObject> fetchVideo(@Url String url, @Field("shortKey") String shortKey, @Field("os") String os, @Field("sig") String sig, @Field("client_key") String clientKey);
}
