/*
 * Drives one MainActivity built after an ad config with native and interstitial ids is stored.
 * DownloadNotifications.adClickCount is static and outlives each click, so every step sets it
 * first: 0 for a direct open that must raise it to 1, or adClickCheckCount for the interstitial
 * path. Each check reads the next intent from ShadowActivity's queue of started activities.
 */
package com.downloader.videodownloader.playron;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import app.config.AdConfig;
import app.config.ConfigStore;
import app.download.DownloadNotifications;
import app.ui.MainAdCallback;
import app.ui.MainAdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import video.downloader.savevideos.videodownloadmanager.R;

/** Job 3: every entry of the hub opens its screen through the shared click counter. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void eachEntryOpensItsScreenThroughTheCounter() {
    Application app = RuntimeEnvironment.getApplication();
    AdConfig config = new AdConfig();
    config.nativeId = "main-native";
    config.interstitialId = "main-interstitial";
    // Stored before the activity is built because setup runs its creation; with non-empty ids the
    // ad stubs answer with an ad rather than a load error.
    new ConfigStore(app).saveConfig(app, config);
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The ad stubs post their results to the main looper, so this idle delivers the native ad
    // before its frame is counted.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, ((FrameLayout) activity.findViewById(R.id.frameLayout_native_ad)).getChildCount());

    // Parallel to screens: entries[i] must open screens[i], and each site's icon and label open
    // the same screen.
    int[] entries = {R.id.iv_instagram, R.id.tv_instagram, R.id.iv_facebook, R.id.tv_facebook,
        R.id.iv_twitter, R.id.tv_twitter, R.id.iv_likee, R.id.tv_likee, R.id.iv_dailymotion,
        R.id.tv_dailymotion, R.id.iv_snack_video, R.id.tv_snack_video, R.id.tv_downloading};
    Class<?>[] screens = {InstagramActivity.class, InstagramActivity.class, FaceBookActivity.class,
        FaceBookActivity.class, TwitterActivity.class, TwitterActivity.class, LikeeActivity.class,
        LikeeActivity.class, DailyMotionActivity.class, DailyMotionActivity.class,
        SnackVideoActivity.class, SnackVideoActivity.class, DownloadinActivity.class};
    ShadowActivity shadow = shadowOf(activity);
    for (int i = 0; i < entries.length; i++) {
      // Reset before each click so every entry is a first click, below the threshold, and opens
      // its screen directly.
      DownloadNotifications.adClickCount = 0;
      activity.findViewById(entries[i]).performClick();
      assertEquals(1, DownloadNotifications.adClickCount);
      // getNextStartedActivity removes the intent it returns, so each check sees only this click's
      // start.
      assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    // At the threshold the click goes to the loaded interstitial; its dismissal replays the click
    // and resets the counter.
    DownloadNotifications.adClickCount = DownloadNotifications.adClickCheckCount;
    activity.findViewById(R.id.tv_snack_video).performClick();
    // The interstitial stub posts its shown and dismissed callbacks, so the replayed start exists
    // only after this idle.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(SnackVideoActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    assertEquals(0, DownloadNotifications.adClickCount);

    // An interstitial that fails to show opens the screen at once instead of being shown again.
    DownloadNotifications.adClickCount = DownloadNotifications.adClickCheckCount;
    // No click is performed here, so the view to replay is set by hand; b is called with a null
    // error, as the ad stubs' failed-to-show callback k.b would be.
    activity.view = activity.findViewById(R.id.tv_likee);
    new MainAdCallback(new MainAdLoader(activity)).b(null);
    assertEquals(LikeeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

    // "Downloaded" asks for the storage permission first, and opens the list once it is granted.
    DownloadNotifications.adClickCount = 0;
    activity.findViewById(R.id.tv_downloaded).performClick();
    assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
    assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    // Reset again so the second click cannot reach adClickCheckCount and go to the interstitial.
    DownloadNotifications.adClickCount = 0;
    activity.findViewById(R.id.tv_downloaded).performClick();
    assertEquals(DownloadedVideosActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
  }
}
