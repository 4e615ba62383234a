package app.config;

import android.util.Log;

import app.ui.SplashAdListener;

import c.a.b.o;
import c.a.b.s;

import java.util.Objects;

/**
 * Only logs the failure, so any previously stored config stays in place.
 */
public class ConfigErrorListener implements o.a_2 {

    public final AppConfigHolder.ConfigListener configListener;

    public ConfigErrorListener(AppConfigHolder appConfigHolder, AppConfigHolder.ConfigListener configListener) {
        this.configListener = configListener;
    }

    @Override
    public void a(s error) {

        // Throws ClassCastException if the listener is not a SplashAdListener.
        Objects.requireNonNull((SplashAdListener) configListener);
        Log.e("success_service", String.valueOf(error));
        Log.v("see error responce", error.toString());

    }
}
