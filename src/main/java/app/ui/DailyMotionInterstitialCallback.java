/*
 * Handles the callbacks a, b and c from k for the activity held by a DailyMotionAdLoader, and all
 * three touch the static DownloadNotifications.adClickCount. Callback a replays the click saved in
 * pendingView, zeroes the counter, then calls y.a_2.a with the activity's adConfig.interstitialId
 * and a fresh DailyMotionAdLoader. Callback b logs and replays the click, and callback c only
 * zeroes the counter and logs.
 */
package app.ui;

import android.util.Log;

import app.download.DownloadNotifications;

import com.downloader.videodownloader.playron.DailyMotionActivity;

import java.util.Objects;

public class DailyMotionInterstitialCallback extends c.e.b.b.a.k {
    public final DailyMotionAdLoader listener;

    @Override
    public void a() {
        this.listener.activity.pendingView.performClick();
        DownloadNotifications.adClickCount = 0;
        final DailyMotionActivity activity = this.listener.activity;
        Objects.requireNonNull(activity);
        c.e.b.b.a.y.a_2.a(activity, activity.adConfig.interstitialId, new c.e.b.b.a.e_2(new c.e.b.b.a.e_2.a_2()), new DailyMotionAdLoader(activity));
    }

    @Override
    public void b(final c.e.b.b.a.a_2 adError) {
        Log.d("mylog", "The ad failed to show.");
        // The counter is reset first, so the replayed click runs the action instead of this ad.
        DownloadNotifications.adClickCount = 0;
        this.listener.activity.pendingView.performClick();
    }

    @Override
    public void c() {
        DownloadNotifications.adClickCount = 0;
        Log.d("mylog", "The ad was shown.");
    }

    public DailyMotionInterstitialCallback(final DailyMotionAdLoader listener) {
        super();
        this.listener = listener;
    }
}
