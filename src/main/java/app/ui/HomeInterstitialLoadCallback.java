package app.ui;

import android.util.Log;

import com.downloader.videodownloader.playron.Home;

import c.e.b.b.a.LoadAdError;
import c.e.b.b.a.y.InterstitialAd;
import c.e.b.b.a.y.InterstitialAdLoadCallback;

/**
 * Sets home.interstitialAd on a successful load and clears it to null on failure.
 */
public class HomeInterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final Home home;


    public HomeInterstitialLoadCallback(Home home) {

        this.home = home;
    }


    @Override
    public void onAdLoaded(Object o) {

        InterstitialAd interstitialAd = (InterstitialAd) o;
        // The full-screen callback receives this loader so it can reach home and start the next
        // load.
        home.interstitialAd = interstitialAd;

        /// Assign callback for full screen
        interstitialAd.setFullScreenContentCallback(new HomeInterstitialCallback(HomeInterstitialLoadCallback.this));

        Log.i("mylog", "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {

        home.interstitialAd = null;
    }
}
