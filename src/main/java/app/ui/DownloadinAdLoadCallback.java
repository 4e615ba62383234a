/*
 * Receives the interstitial load result for a DownloadinActivity. On success it stores the object
 * in activity.interstitialAd and attaches a DownloadinAdCallback. On failure it sets the field to
 * null, so DownloadinDialogClickListener just cancels its dialog.
 */
package app.ui;

import android.util.Log;

import com.downloader.videodownloader.playron.DownloadinActivity;

import c.e.b.b.a.l;
import c.e.b.b.a.y.a_2;
import c.e.b.b.a.y.b_2;

public class DownloadinAdLoadCallback extends b_2 {
    public final DownloadinActivity activity;

    public DownloadinAdLoadCallback (DownloadinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object ad) {
        activity.interstitialAd = (a_2) ad;
        activity.interstitialAd.b(new DownloadinAdCallback(this));
        Log.i("mylog", "onAdLoaded");
    }

    @Override
    public void a(l loadAdError) {
        activity.interstitialAd = null;
    }
}
