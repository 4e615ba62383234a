package app.ui;

import android.util.Log;

import com.downloader.videodownloader.playron.FaceBookActivity;

import java.util.Objects;

import app.download.DownloadNotifications;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Interstitial callbacks for FaceBookActivity. When the ad closes or fails to show, the click it
 * interrupted is replayed.
 */
public class FaceBookFullScreenCallback extends FullScreenContentCallback {
    public final FaceBookAdLoadCallback parent;

    public FaceBookFullScreenCallback (FaceBookAdLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        DownloadNotifications.stateCode = 0;
        Log.d("mylog", "The ad was shown.");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when ad is dismissed.
        parent.activity.clickedView.performClick();
        // Reset again after performClick, which runs the view's listener synchronously and may add
        // to the counter.
        DownloadNotifications.stateCode = 0;
        // Load the next interstitial
        FaceBookActivity activity = parent.activity;
        Objects.requireNonNull(activity);
        // A fresh interstitial is loaded after each dismissal. Its callback replaces adManager
        // when it arrives.
        InterstitialAd.load(activity, activity.adConfig.interstitialId, new AdRequest.Builder().build(), new FaceBookAdLoadCallback(activity));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError p) {
        Log.d("mylog", "The ad failed to show.");
        // On a failure the counter and adManager are left unchanged.
        parent.activity.clickedView.performClick();
        // Called when ad fails to show.
    }
}
