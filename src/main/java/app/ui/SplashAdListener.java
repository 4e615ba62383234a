/*
 * Keeps a reference to a SplashActivity for the config listener interface and declares no methods
 * of its own.
 */
package app.ui;

import com.downloader.videodownloader.playron.SplashActivity;

import app.config.AppConfigHolder;

public class SplashAdListener implements AppConfigHolder.ConfigListener{

    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

}
