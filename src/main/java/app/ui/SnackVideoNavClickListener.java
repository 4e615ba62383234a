/*
 * Click handler on MainActivity that opens SnackVideoActivity. Once the shared
 * DownloadNotifications.adClickCount has reached adClickCheckCount and an interstitial is loaded,
 * it hands the click to interstitialAd instead.
 */
package app.ui;

import android.view.View;

import app.download.DownloadNotifications;
import app.util.ActivityUtils;
import com.downloader.videodownloader.playron.MainActivity;
import com.downloader.videodownloader.playron.SnackVideoActivity;

    public final class SnackVideoNavClickListener implements View.OnClickListener {
        public final MainActivity activity;

        public SnackVideoNavClickListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            MainActivity mainActivity =
                    activity;
            // Both conditions must hold. With no interstitialAd loaded, the counter keeps rising
            // past adClickCheckCount and every click simply navigates.
            if (DownloadNotifications.adClickCount >= DownloadNotifications.adClickCheckCount && mainActivity.interstitialAd != null) {
                // The clicked view is kept on mainActivity.view, and the counter is not raised on
                // this path.
                mainActivity.view = v;
                mainActivity.interstitialAd.d(mainActivity);
                return;
            }
            // Only navigating raises the counter. For example, from 0 with adClickCheckCount 3, the fourth
            // click reaches the ad.
            DownloadNotifications.adClickCount += 1;
            ActivityUtils.startActivity(mainActivity,
                    SnackVideoActivity.class);
        }
    }
