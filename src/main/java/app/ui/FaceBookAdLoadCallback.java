package app.ui;

import android.util.Log;

import com.downloader.videodownloader.playron.FaceBookActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the loaded interstitial on FaceBookActivity and attaches the full-screen callbacks that
 * reload the ad after each dismissal.
 */
public class FaceBookAdLoadCallback extends InterstitialAdLoadCallback {
    public final FaceBookActivity activity;

    public FaceBookAdLoadCallback (FaceBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.adManager = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new FaceBookFullScreenCallback(this));
        Log.i("mylog", "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Cleared on failure. No retry happens here; reloads occur only after a dismissal.
        activity.adManager = null;
    }
}
