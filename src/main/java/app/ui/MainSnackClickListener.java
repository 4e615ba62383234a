/*
 * Opens SnackVideoActivity from MainActivity. If the shared click count in DownloadNotifications
 * has reached adClickCheckCount and an interstitial is loaded, the ad is shown instead.
 */
package app.ui;

import android.view.View;

import com.downloader.videodownloader.playron.MainActivity;
import com.downloader.videodownloader.playron.SnackVideoActivity;
import c.e.b.b.a.y.a_2;

import java.util.Objects;

import app.download.DownloadNotifications;
import app.util.ActivityUtils;

public final class MainSnackClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Once enough clicks are counted, show the loaded interstitial instead of opening the screen
        if (DownloadNotifications.adClickCount >= DownloadNotifications.adClickCheckCount) {
            a_2 interstitialAd = activity.interstitialAd;
            if (interstitialAd != null) {
                // The clicked view is kept in activity.view, and the counter is not raised on this
                // path.
                activity.view = view;
                interstitialAd.d(activity);
                return;
            }
        }
        // Raised only when the screen opens; with no ad loaded, the count keeps growing past the
        // threshold.
        DownloadNotifications.adClickCount++;
        ActivityUtils.startActivity(activity, SnackVideoActivity.class);
    }

    public MainSnackClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
