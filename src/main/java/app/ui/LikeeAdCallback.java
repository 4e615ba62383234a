/*
 * Callback that LikeeAdLoader attaches to each stored interstitialAd of LikeeActivity. All three
 * outcomes reset the shared DownloadNotifications.adClickCount to 0. b and a also replay the click
 * saved in activity.pendingView.
 */
package app.ui;

import android.util.Log;

import app.download.DownloadNotifications;

import com.downloader.videodownloader.playron.LikeeActivity;

import java.util.Objects;

public class LikeeAdCallback extends c.e.b.b.a.k {
    public final LikeeAdLoader loader;

    public LikeeAdCallback(LikeeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void b(c.e.b.b.a.a_2 adError) {
        Log.d("mylog", "The ad failed to show.");
        // Resets the counter and replays the deferred click in pendingView, so the user's action
        // still happens when showing fails.
        DownloadNotifications.adClickCount = 0;
        // The reset comes first, so the replayed listener sees a count of 0. While
        // adClickCheckCount is above 0, it then navigates rather than calling interstitialAd.d
        // again.
        loader.activity.pendingView.performClick();
    }

    @Override
    public void c() {
        DownloadNotifications.adClickCount = 0;
        Log.d("mylog", "The ad was shown.");
    }

    @Override
    public void a() {
        // pendingView must have been set by a listener before this runs, or performClick throws
        // NullPointerException.
        loader.activity.pendingView.performClick();
        DownloadNotifications.adClickCount = 0;

        LikeeActivity likeeActivity = loader.activity;
        Objects.requireNonNull(likeeActivity);
        c.e.b.b.a.e_2 adRequest = new c.e.b.b.a.e_2(new c.e.b.b.a.e_2.a_2());
        // Starts a new request with adConfig.interstitialId. Its result reaches a fresh
        // LikeeAdLoader, which overwrites likeeActivity.interstitialAd with null or the new
        // object.
        c.e.b.b.a.y.a_2.a(
                likeeActivity,
                likeeActivity.adConfig.interstitialId,
                adRequest,
                new LikeeAdLoader(likeeActivity));
    }
}
