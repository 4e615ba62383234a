/*
 * Volley error callback for the config request; it only logs the error and leaves any saved config
 * unchanged.
 */
package app.config;

import android.util.Log;

import app.ui.SplashAdListener;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Objects;

public class ConfigErrorListener implements Response.ErrorListener {

    public final AppConfigHolder.ConfigListener configListener;

    public ConfigErrorListener(AppConfigHolder appConfigHolder, AppConfigHolder.ConfigListener configListener) {
        this.configListener = configListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // The listener must be a non-null SplashAdListener, or this throws before anything is
        // logged.
        Objects.requireNonNull((SplashAdListener) configListener);
        Log.e("success_service", String.valueOf(error));
        Log.v("see error responce", error.toString());

    }
}
