/*
 * Load callback for TwitterActivity's interstitial. On success b casts the loaded Object to a_2,
 * stores it on activity.interstitialAd and attaches a TwitterFullScreenCallback; on failure a
 * resets that field to null.
 */
package app.ui;

import android.util.Log;

import com.downloader.videodownloader.playron.TwitterActivity;

import c.e.b.b.a.l;
import c.e.b.b.a.y.a_2;
import c.e.b.b.a.y.b_2;

public class TwitterInterstitialLoadCallback extends b_2 {

    public final TwitterActivity activity;


    public TwitterInterstitialLoadCallback(TwitterActivity activity) {

        this.activity = activity;
    }


    @Override
    public void b(Object o) {

        a_2 interstitialAd = (a_2) o;
        activity.interstitialAd = interstitialAd;

        /// Assign callback for full screen
        interstitialAd.b(new TwitterFullScreenCallback(this));

        Log.i("mylog", "onAdLoaded");
    }

    @Override
    public void a(l loadAdError) {

        activity.interstitialAd = null;
    }
}
