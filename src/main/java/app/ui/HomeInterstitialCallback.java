package app.ui;

import android.util.Log;

import com.downloader.videodownloader.playron.Home;

import app.download.DownloadNotifications;

import c.e.b.b.a.AdError;
import c.e.b.b.a.AdRequest;
import c.e.b.b.a.FullScreenContentCallback;
import c.e.b.b.a.y.InterstitialAd;

/**
 * Full-screen callbacks for the home interstitial. Both dismissal and failure to show click
 * home.view.
 */
public class HomeInterstitialCallback extends FullScreenContentCallback {

    public final HomeInterstitialLoadCallback loadCallback;

    public HomeInterstitialCallback(HomeInterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {

        // On dismissal, stateCode is reset and a fresh interstitial is loaded, because a shown
        // interstitial cannot be shown again.
        loadCallback.home.view.performClick();
        DownloadNotifications.stateCode = 0;

        Home home = loadCallback.home;

        AdRequest.Builder adRequestBld = new AdRequest.Builder();
        AdRequest adRequest = new AdRequest(adRequestBld);

        /// Load interstitial advertisement
        InterstitialAd.load(home, home.adConfig.interstitialId, adRequest, new HomeInterstitialLoadCallback(home));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // No reload happens here, so home.interstitialAd keeps the ad that failed to show.
        Log.d("mylog", "The ad failed to show.");
        loadCallback.home.view.performClick();
    }


    @Override
    public void onAdShowedFullScreenContent() {
        // stateCode is reset as soon as the ad shows, as well as on dismissal.
        DownloadNotifications.stateCode = 0;
        Log.d("mylog", "The ad was shown.");
    }
}
