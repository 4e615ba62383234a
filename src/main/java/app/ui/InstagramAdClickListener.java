/*
 * Main-screen click handler that opens InstagramActivity, gated by the static
 * DownloadNotifications.adClickCount shared by all such listeners.
 */
package app.ui;

import android.view.View;

import app.download.DownloadNotifications;
import app.util.ActivityUtils;

import com.downloader.videodownloader.playron.InstagramActivity;
import com.downloader.videodownloader.playron.MainActivity;

import java.util.Objects;

/**
 * Opens InstagramActivity, or, once adClickCount reaches adClickCheckCount and an interstitialAd is loaded,
 * passes the activity to interstitialAd.d instead of navigating.
 */
public final class InstagramAdClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public InstagramAdClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = activity;
        Objects.requireNonNull(mainActivity);
        // Example with adClickCheckCount 3: counts 0, 1 and 2 navigate. At 3, a stored ad takes
        // the click instead; with no ad stored, the click navigates and the count climbs to 4.
        if (DownloadNotifications.adClickCount >= DownloadNotifications.adClickCheckCount && mainActivity.interstitialAd != null) {
            // Stored for replay: the ad callback calls view.performClick() to perform the deferred
            // navigation.
            mainActivity.view = view;
            mainActivity.interstitialAd.d(mainActivity);
        } else {
            DownloadNotifications.adClickCount++;
            ActivityUtils.startActivity(mainActivity, InstagramActivity.class);
        }
    }

}
