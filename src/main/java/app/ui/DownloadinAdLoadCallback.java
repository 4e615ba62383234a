package app.ui;

import android.util.Log;

import com.downloader.videodownloader.playron.DownloadinActivity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps the loaded interstitial on DownloadinActivity. A failed load sets it to null.
 */
public class DownloadinAdLoadCallback extends InterstitialAdLoadCallback {
    public final DownloadinActivity activity;

    public DownloadinAdLoadCallback (DownloadinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.adManager = interstitialAd;
        interstitialAd.setFullScreenContentCallback(new DownloadinAdCallback(this));
        Log.i("mylog", "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // With null, DownloadinDialogClickListener skips the ad and just cancels its dialog.
        activity.adManager = null;
    }
}
