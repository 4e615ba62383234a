/*
 * Parses the config response as a JSON array and saves the interstitial and native values of each
 * entry whose app_name equals a fixed literal. Each match builds an AdConfig and stores it through
 * the SplashActivity held by the SplashAdListener, so later reads come from that SharedPreferences
 * copy. Several matches overwrite the same stored entry, and the last one stays.
 */
package app.config;

import android.util.Log;

import app.ui.SplashAdListener;

import com.android.volley.Response;

import com.downloader.videodownloader.playron.SplashActivity;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigResponseListener implements Response.Listener {

    public final AppConfigHolder.ConfigListener configListener;

    public ConfigResponseListener (AppConfigHolder appConfigHolder, AppConfigHolder.ConfigListener configListener) {
        this.configListener = configListener;
    }

    @Override
    public void onResponse(Object result) {
        String response = (String) result;
        SplashAdListener listener = (SplashAdListener) configListener;
        Objects.requireNonNull(listener);
        Log.e("success_service", response);
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                if (jsonObject.getString("app_name").equals("india2")) {
                    // The app_id and banner values are discarded, but getString throws
                    // JSONException when a key is missing; that ends the loop, and matches saved
                    // before it stay stored.
                    jsonObject.getString("app_id");
                    jsonObject.getString("banner");
                    String interstitial = jsonObject.getString("interstitial");
                    String nativeAdId = jsonObject.getString("native");
                    AdConfig config = new AdConfig();
                    config.interstitialId = interstitial;
                    config.nativeId = nativeAdId;
                    SplashActivity activity = listener.activity;
                    activity.configStore.saveConfig(activity, config);
                } else {
                    Log.e("name", "deos not found");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
