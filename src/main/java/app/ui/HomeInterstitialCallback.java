package app.ui;

import android.util.Log;

import com.downloader.videodownloader.playron.Home;

import app.download.DownloadNotifications;

import c.e.b.b.a.e_2;
import c.e.b.b.a.k;
import c.e.b.b.a.y.a_2;

/**
 * Full-screen callbacks for the home interstitial. Both dismissal and failure to show click
 * home.view.
 */
public class HomeInterstitialCallback extends k {

    public final HomeInterstitialLoadCallback loadCallback;

    public HomeInterstitialCallback(HomeInterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void a() {

        // On dismissal, adClickCount is reset and a fresh interstitial is loaded, because a shown
        // interstitial cannot be shown again.
        loadCallback.home.view.performClick();
        DownloadNotifications.adClickCount = 0;

        Home home = loadCallback.home;

        e_2.a_2 adRequestBld = new e_2.a_2();
        e_2 adRequest = new e_2(adRequestBld);

        /// Load interstitial advertisement
        a_2.a(home, home.adConfig.interstitialId, adRequest, new HomeInterstitialLoadCallback(home));
    }

    @Override
    public void b(c.e.b.b.a.a_2 adError) {
        // No reload happens here, so home.interstitialAd keeps the ad that failed to show.
        Log.d("mylog", "The ad failed to show.");
        // The counter is reset first, so the replayed click runs the action instead of this ad.
        DownloadNotifications.adClickCount = 0;
        loadCallback.home.view.performClick();
    }


    @Override
    public void c() {
        // adClickCount is reset as soon as the ad shows, as well as on dismissal.
        DownloadNotifications.adClickCount = 0;
        Log.d("mylog", "The ad was shown.");
    }
}
