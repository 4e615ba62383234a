/*
 * Handles both outcomes for MainActivity. a(adError) sets activity.interstitialAd to null, and
 * b(ad) casts the object into that field and registers a MainAdCallback built around this loader.
 */
package app.ui;

import android.util.Log;

import com.downloader.videodownloader.playron.MainActivity;

public class MainAdLoader extends c.e.b.b.a.y.b_2 {
    public final MainActivity activity;

    public MainAdLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.e.b.b.a.l adError) {
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object ad) {
        activity.interstitialAd = (c.e.b.b.a.y.a_2) ad;
        activity.interstitialAd.b(new MainAdCallback(this));
        Log.i("mylog", "onAdLoaded");
    }
}
