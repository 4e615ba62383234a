package app.ui;

import android.util.Log;

import com.downloader.videodownloader.playron.TwitterActivity;

import java.util.Objects;

import app.download.DownloadNotifications;
import c.e.b.b.a.e_2;
import c.e.b.b.a.k;
import c.e.b.b.a.y.a_2;

/**
 * Interstitial callbacks for TwitterActivity. When the ad closes or fails to show, the click
 * stored in pendingView is replayed.
 */
public class TwitterFullScreenCallback extends k {
    public final TwitterInterstitialLoadCallback parent;

    public TwitterFullScreenCallback (TwitterInterstitialLoadCallback parent) {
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
        parent.activity.pendingView.performClick();
        // Reset again after performClick, which runs the view's listener synchronously and may add
        // to the counter.
        DownloadNotifications.adClickCount = 0;
        // Load the next interstitial
        TwitterActivity activity = parent.activity;
        Objects.requireNonNull(activity);
        // A new interstitial is requested after every dismissal. Its load callback replaces the
        // activity's ad when it arrives.
        a_2.a(activity, activity.adConfig.interstitialId, new e_2(new e_2.a_2()), new TwitterInterstitialLoadCallback(activity));
    }

    @Override
    public void b(c.e.b.b.a.a_2 p) {
        Log.d("mylog", "The ad failed to show.");
        // The counter is reset first, so the replayed click fetches instead of showing the same
        // ad.
        DownloadNotifications.adClickCount = 0;
        parent.activity.pendingView.performClick();
        // Called when ad fails to show.
    }
}
