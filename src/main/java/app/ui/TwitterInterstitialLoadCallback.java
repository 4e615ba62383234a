package app.ui;

import android.util.Log;

import com.downloader.videodownloader.playron.TwitterActivity;

import c.e.b.b.a.LoadAdError;
import c.e.b.b.a.y.InterstitialAd;
import c.e.b.b.a.y.InterstitialAdLoadCallback;

/**
 * Keeps activity.interstitialAd in step with the last load, so a null field means no ad is ready.
 */
public class TwitterInterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final TwitterActivity activity;


    public TwitterInterstitialLoadCallback(TwitterActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onAdLoaded(Object o) {

        InterstitialAd interstitialAd = (InterstitialAd) o;
        // The full-screen callback is attached at load time, so events are reported for this
        // particular ad.
        activity.interstitialAd = interstitialAd;

        /// Assign callback for full screen
        interstitialAd.setFullScreenContentCallback(new TwitterFullScreenCallback(this));

        Log.i("mylog", "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {

        activity.interstitialAd = null;
    }
}
