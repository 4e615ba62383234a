/*
 * Callback that MainAdLoader attaches to each stored interstitialAd. All three outcomes reset the
 * shared DownloadNotifications.adClickCount to 0. b and a also replay the click saved in
 * MainActivity.view by the main-screen listeners.
 */
package app.ui;

import android.util.Log;

import app.download.DownloadNotifications;

import com.downloader.videodownloader.playron.MainActivity;

import java.util.Objects;

public class MainAdCallback extends c.e.b.b.a.k {
    public final MainAdLoader loader;

    public MainAdCallback(MainAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void b(c.e.b.b.a.a_2 adError) {
        Log.d("mylog", "The ad failed to show.");
        // Resets the counter and replays the click stored in activity.view, so a failed show
        // still performs the user's action.
        DownloadNotifications.adClickCount = 0;
        // Order matters: with the count already 0, the replayed listener navigates when
        // adClickCheckCount is above 0, instead of calling interstitialAd.d again.
        loader.activity.view.performClick();
    }

    @Override
    public void c() {
        DownloadNotifications.adClickCount = 0;
        Log.d("mylog", "The ad was shown.");
    }

    @Override
    public void a() {
        loader.activity.view.performClick();
        DownloadNotifications.adClickCount = 0;

        MainActivity mainActivity = loader.activity;
        Objects.requireNonNull(mainActivity);
        c.e.b.b.a.e_2 adRequest = new c.e.b.b.a.e_2(new c.e.b.b.a.e_2.a_2());
        // The new request's result reaches a fresh MainAdLoader, whose a or b replaces
        // mainActivity.interstitialAd with null or the new object.
        c.e.b.b.a.y.a_2.a(mainActivity, mainActivity.adSettings.interstitialId, adRequest, new MainAdLoader(mainActivity));
    }
}
