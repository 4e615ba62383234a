/*
 * Handles both outcomes delivered to this loader. a(adError) sets activity.interstitialAd to null,
 * and b(ad) casts the object into that field and registers a DailyMotionInterstitialCallback built
 * around this loader.
 */
package app.ui;

import android.util.Log;

import com.downloader.videodownloader.playron.DailyMotionActivity;

public class DailyMotionAdLoader extends c.e.b.b.a.y.b_2 {
    public final DailyMotionActivity activity;

    public DailyMotionAdLoader(DailyMotionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.e.b.b.a.l adError) {
        activity.interstitialAd = null;
    }

    @Override
    public void b(Object ad) {
        activity.interstitialAd = (c.e.b.b.a.y.a_2) ad;
        activity.interstitialAd.b(new DailyMotionInterstitialCallback(this));
        Log.i("mylog", "onAdLoaded");
    }
}
