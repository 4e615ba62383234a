/*
 * Saves a config with both a native and an interstitial unit, then starts Home. The test checks
 * that the native ad fills its frame and that the two buttons beside it start MainActivity and
 * AllVideos. Each button click adds one to the shared ad click counter. The back key starts
 * BackActivity.
 */
package com.downloader.videodownloader.playron;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import app.config.AdConfig;
import app.config.ConfigStore;
import app.download.DownloadNotifications;

import com.downloader.videodownloader.playron.VideoPlayer.AllVideos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import video.downloader.savevideos.videodownloadmanager.R;

/** Job 2: Home's native ad, its two buttons and its back key. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

  @Test
  public void buttonsOpenDownloaderAndVideoPlayerAndBackOpensExitScreen() {
    Application app = RuntimeEnvironment.getApplication();
    AdConfig config = new AdConfig();
    config.nativeId = "home-native";
    config.interstitialId = "home-interstitial";
    new ConfigStore(app).saveConfig(app, config);
    // Reset so that the expected count of 2 covers only this test's clicks.
    DownloadNotifications.adClickCount = 0;
    Home home = Robolectric.buildActivity(Home.class).setup().get();
    // Runs the ad loading posted during setup, so the frame has its child before the check.
    shadowOf(Looper.getMainLooper()).idle();
    FrameLayout adFrame = home.findViewById(R.id.frameLayout_native_ad);
    assertEquals(1, adFrame.getChildCount());

    // The buttons are taken by position, as the first two children of the ad frame's parent.
    ViewGroup buttons = (ViewGroup) adFrame.getParent();
    Button downloader = (Button) buttons.getChildAt(0);
    Button videoPlayer = (Button) buttons.getChildAt(1);
    assertEquals("Downloader", downloader.getText().toString());
    assertEquals("Video Player", videoPlayer.getText().toString());
    ShadowActivity shadow = shadowOf(home);
    downloader.performClick();
    assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    videoPlayer.performClick();
    assertEquals(AllVideos.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    // Two button clicks give a count of 2.
    assertEquals(2, DownloadNotifications.adClickCount);
    home.onBackPressed();
    assertEquals(BackActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
  }
}
