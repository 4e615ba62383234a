/*
 * Click handler on MainActivity that either opens LikeeActivity or defers to the interstitialAd.
 * While DownloadNotifications.adClickCount is below adClickCheckCount, or no interstitialAd is
 * set, it counts the click and starts the activity. Otherwise it stores the clicked view in
 * activity.view and calls d on interstitialAd with the activity.
 */
package app.ui;

import app.util.ActivityUtils;
import android.view.View;

import app.download.DownloadNotifications;

import com.downloader.videodownloader.playron.LikeeActivity;
import com.downloader.videodownloader.playron.MainActivity;

import java.util.Objects;

public final class MainToLikeeClickListener implements View.OnClickListener {
  public final MainActivity mainActivity;

  public MainToLikeeClickListener(final MainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  @Override
  public final void onClick(final View view) {
    final MainActivity activity = this.mainActivity;
    Objects.requireNonNull(activity);
    // Example: were adClickCheckCount 3, clicks at counts 0, 1 and 2 navigate and bump the
    // counter, and the click at count 3 goes to d unless interstitialAd is null.
    if (DownloadNotifications.adClickCount < DownloadNotifications.adClickCheckCount
        || activity.interstitialAd == null) {
      ++DownloadNotifications.adClickCount;
      ActivityUtils.startActivity(activity, LikeeActivity.class);
    }
    else {
      // The counter is not incremented on this branch, so it stays at or above the threshold until
      // something resets it.
      activity.view = view;
      activity.interstitialAd.d(activity);
    }
  }
}
