/*
 * Receives results for an InstagramActivity. Callback a sets activity.interstitialAd to null.
 * Callback b casts the result to y.a_2, stores it in that field and attaches an
 * InstagramInterstitialCallback that holds this listener, so the callback can reach the activity
 * later.
 */
package app.ui;

import android.util.Log;

import com.downloader.videodownloader.playron.InstagramActivity;

public class InstagramInterstitialLoadListener extends c.e.b.b.a.y.b_2 {
    public final InstagramActivity activity;

    public InstagramInterstitialLoadListener(final InstagramActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(final c.e.b.b.a.l loadAdError) {
        this.activity.interstitialAd = null;
    }

    @Override
    public void b(final Object loadedAd) {
        final c.e.b.b.a.y.a_2 interstitialAd = (c.e.b.b.a.y.a_2) loadedAd;
        this.activity.interstitialAd = interstitialAd;
        interstitialAd.b(new InstagramInterstitialCallback(this));
        Log.i("mylog", "onAdLoaded");
    }
}
