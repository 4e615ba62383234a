package app.ui;

import android.util.Log;

import app.download.DownloadNotifications;

import com.downloader.videodownloader.playron.InstagramActivity;

import java.util.Objects;

public class InstagramInterstitialCallback extends c.e.b.b.a.k {
    public final InstagramInterstitialLoadListener activityListener;

    public InstagramInterstitialCallback(final InstagramInterstitialLoadListener activityListener) {
        super();
        this.activityListener = activityListener;
    }

    @Override
    public void a() {
        // Called when fullscreen content is dismissed.
        this.activityListener.activity.pendingView.performClick();
        DownloadNotifications.adClickCount = 0;
        final InstagramActivity activity = this.activityListener.activity;
        Objects.requireNonNull(activity);
        c.e.b.b.a.y.a_2.a(activity, activity.adConfig.interstitialId, new c.e.b.b.a.e_2(new c.e.b.b.a.e_2.a_2()), new InstagramInterstitialLoadListener(activity));
    }

    @Override
    public void b(final c.e.b.b.a.a_2 adError) {
        // Called when fullscreen content failed to show.
        Log.d("mylog", "The ad failed to show.");
        // The counter is reset first, so the replayed click runs the action instead of this ad.
        DownloadNotifications.adClickCount = 0;
        this.activityListener.activity.pendingView.performClick();
    }

    @Override
    public void c() {
        // Called when fullscreen content is shown.
        DownloadNotifications.adClickCount = 0;
        Log.d("mylog", "The ad was shown.");
    }
}
