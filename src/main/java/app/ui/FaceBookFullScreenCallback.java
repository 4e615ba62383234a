package app.ui;

import android.util.Log;

import com.downloader.videodownloader.playron.FaceBookActivity;

import java.util.Objects;

import app.download.DownloadNotifications;
import c.e.b.b.a.e_2;
import c.e.b.b.a.k;
import c.e.b.b.a.y.a_2;

/**
 * Interstitial callbacks for FaceBookActivity. When the ad closes or fails to show, the click it
 * interrupted is replayed.
 */
public class FaceBookFullScreenCallback extends k {
    public final FaceBookAdLoadCallback parent;

    public FaceBookFullScreenCallback (FaceBookAdLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void c() {
        // Called when ad is shown.
        DownloadNotifications.adClickCount = 0;
        Log.d("mylog", "The ad was shown.");
    }

    @Override
    public void a() {
        // Called when ad is dismissed.
        parent.activity.clickedView.performClick();
        // Reset again after performClick, which runs the view's listener synchronously and may add
        // to the counter.
        DownloadNotifications.adClickCount = 0;
        // Load the next interstitial
        FaceBookActivity activity = parent.activity;
        Objects.requireNonNull(activity);
        // A fresh interstitial is loaded after each dismissal. Its callback replaces interstitialAd
        // when it arrives.
        a_2.a(activity, activity.adConfig.interstitialId, new e_2(new e_2.a_2()), new FaceBookAdLoadCallback(activity));
    }

    @Override
    public void b(c.e.b.b.a.a_2 p) {
        Log.d("mylog", "The ad failed to show.");
        // The counter is reset first, so the replayed click fetches instead of showing the same
        // ad; interstitialAd is left unchanged.
        DownloadNotifications.adClickCount = 0;
        parent.activity.clickedView.performClick();
        // Called when ad fails to show.
    }
}
