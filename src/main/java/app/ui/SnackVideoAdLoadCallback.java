/*
 * Load callback for the SnackVideoActivity interstitial. On failure it clears
 * activity.interstitialAd; on success it stores the loaded object there and attaches a
 * SnackVideoAdCallback built around this callback.
 */
package app.ui;

import android.util.Log;

import c.e.b.b.a.l;
import c.e.b.b.a.y.b_2;
import com.downloader.videodownloader.playron.SnackVideoActivity;

    public class SnackVideoAdLoadCallback extends b_2 {
        public final SnackVideoActivity activity;

        public SnackVideoAdLoadCallback(SnackVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void a(l error) {
            // A null field makes any click handler that tests interstitialAd != null skip the ad.
            activity.interstitialAd = null;
        }

        @Override
        public void b(Object o) {
            activity.interstitialAd = (c.e.b.b.a.y.a_2) o;
            activity.interstitialAd.b(new SnackVideoAdCallback(this));
            Log.i("mylog", "onAdLoaded");
        }
    }
