package app.ui;

import android.util.Log;

import app.download.DownloadNotifications;
import c.e.b.b.a.e_2;
import c.e.b.b.a.k;
import com.downloader.videodownloader.playron.DownloadedVideosActivity;

    /**
     * Callback for the DownloadedVideosActivity interstitial. Both a() and b() perform a click on
     * pendingView.
     */
    public class DownloadedAdCallback extends k {
        public final DownloadedAdLoadCallback owner;

        public DownloadedAdCallback(DownloadedAdLoadCallback owner) {
            this.owner = owner;
        }

        @Override
        public void c() {
            // Resets the click counter, so the gate starts counting again from zero.
            DownloadNotifications.adClickCount = 0;
            Log.d("mylog", "The ad was shown.");
        }

        @Override
        public void a() {
            owner.activity.pendingView.performClick();
            DownloadNotifications.adClickCount = 0;
            // Load the next interstitial ad.
            DownloadedVideosActivity activity = owner.activity;
            e_2.a_2 builder = new e_2.a_2();
            e_2 adRequest = new e_2(builder);
            // Each request gets a new DownloadedAdLoadCallback, which attaches a fresh
            // DownloadedAdCallback, so the chain keeps going.
            c.e.b.b.a.y.a_2.a(activity, activity.adConfig.interstitialId, adRequest, new DownloadedAdLoadCallback(activity));
        }

        @Override
        public void b(c.e.b.b.a.a_2 adError) {
            Log.d("mylog", "The ad failed to show.");
            // The counter is reset first, so the replayed click runs the action instead of the
            // same ad. No new ad is requested.
            DownloadNotifications.adClickCount = 0;
            owner.activity.pendingView.performClick();
        }
    }
