/*
 * Load callback for the home interstitial. On success b casts the loaded Object to a_2, stores it
 * on home.interstitialAd and gives it a HomeInterstitialCallback built from this callback; when
 * loading fails, a sets the field to null.
 */
package app.ui;

import android.util.Log;

import com.downloader.videodownloader.playron.Home;

import c.e.b.b.a.l;
import c.e.b.b.a.y.a_2;
import c.e.b.b.a.y.b_2;

public class HomeInterstitialLoadCallback extends b_2 {

    public final Home home;


    public HomeInterstitialLoadCallback(Home home) {

        this.home = home;
    }


    @Override
    public void b(Object o) {

        a_2 interstitialAd = (a_2) o;
        home.interstitialAd = interstitialAd;

        /// Assign callback for full screen
        interstitialAd.b(new HomeInterstitialCallback(HomeInterstitialLoadCallback.this));

        Log.i("mylog", "onAdLoaded");
    }

    @Override
    public void a(l loadAdError) {

        home.interstitialAd = null;
    }
}
