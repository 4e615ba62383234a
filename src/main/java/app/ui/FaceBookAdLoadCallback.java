/*
 * Receives the interstitial load result for a FaceBookActivity. On success it stores the object in
 * activity.interstitialAd and attaches a FaceBookFullScreenCallback that points back here. On
 * failure it resets the field to null.
 */
package app.ui;

import android.util.Log;

import com.downloader.videodownloader.playron.FaceBookActivity;

import c.e.b.b.a.l;
import c.e.b.b.a.y.a_2;
import c.e.b.b.a.y.b_2;

public class FaceBookAdLoadCallback extends b_2 {
    public final FaceBookActivity activity;

    public FaceBookAdLoadCallback (FaceBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object ad) {
        activity.interstitialAd = (a_2) ad;
        activity.interstitialAd.b(new FaceBookFullScreenCallback(this));
        Log.i("mylog", "onAdLoaded");
    }

    @Override
    public void a(l loadAdError) {
        activity.interstitialAd = null;
    }
}
