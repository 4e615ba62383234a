package app.ui;

import android.view.View;

import app.download.DownloadNotifications;
import app.util.ActivityUtils;
import com.downloader.videodownloader.playron.LikeeActivity;
import com.downloader.videodownloader.playron.MainActivity;

    /**
     * Counts navigations. Once adClickCount reaches adClickCheckCount and an interstitial exists, the click
     * goes to the ad instead of opening LikeeActivity.
     */
    public final class LikeeNavClickListener implements View.OnClickListener {
        public final MainActivity activity;

        public LikeeNavClickListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onClick(View v) {
            MainActivity mainActivity =
                    activity;
            if (DownloadNotifications.adClickCount >= DownloadNotifications.adClickCheckCount && mainActivity.interstitialAd != null) {
                // The clicked view is stored on the activity, and the counter is not raised on
                // this path.
                mainActivity.view = v;
                mainActivity.interstitialAd.d(mainActivity);
                return;
            }
            // Only navigating raises the counter. For example, from 0 with adClickCheckCount 3, the fourth
            // click reaches the ad if one is loaded.
            DownloadNotifications.adClickCount += 1;
            ActivityUtils.startActivity(mainActivity,
                    LikeeActivity.class);
        }
    }
