/*
 * Handles both outcomes for LikeeActivity. a(adError) sets activity.interstitialAd to null, and
 * b(ad) casts the object into that field and registers a LikeeAdCallback built around this loader.
 */
package app.ui;

import android.util.Log;

import com.downloader.videodownloader.playron.LikeeActivity;

public class LikeeAdLoader extends c.e.b.b.a.y.b_2 {
    public final LikeeActivity activity;

    public LikeeAdLoader(LikeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.e.b.b.a.l adError) {
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object ad) {
        activity.interstitialAd = (c.e.b.b.a.y.a_2) ad;
        activity.interstitialAd.b(new LikeeAdCallback(this));
        Log.i("mylog", "onAdLoaded");
    }
}
