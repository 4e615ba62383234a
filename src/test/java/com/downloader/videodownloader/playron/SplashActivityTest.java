/*
 * Writes a two-entry JSON array as config.json in a temporary folder, starts the StandInServer on
 * that folder and launches SplashActivity. It polls the activity's ConfigStore until a config
 * appears and compares its ids with those of the india2 entry, then clicks the latest dialog's
 * positive and negative buttons, idling the main looper after each, and expects MainActivity, then
 * Home, as the next started activity.
 */
package com.downloader.videodownloader.playron;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.config.AdConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** Job 1: the config is fetched and its "india2" entry saved; the dialog opens MainActivity or Home. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

  @Test
  public void savesTheIndia2ConfigAndOffersMainActivityAndHome() throws Exception {
    File folder = Files.createTempDirectory("config").toFile();
    // The other entry has different ids, so picking it instead of india2 fails the asserts below.
    Files.write(new File(folder, "config.json").toPath(), ("["
        + "{\"app_name\":\"india2\",\"app_id\":\"a\",\"banner\":\"b\",\"interstitial\":\"inter-2\",\"native\":\"native-2\"},"
        + "{\"app_name\":\"other\",\"app_id\":\"a\",\"banner\":\"b\",\"interstitial\":\"inter-x\",\"native\":\"native-x\"}]")
        .getBytes(StandardCharsets.UTF_8));
    StandInServer server = StandInServer.start(folder, StandInServer.DEFAULT_PORT);
    try {
      SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
      AdConfig config = null;
      // Polls for up to 10 seconds: the sleep gives work off the main looper time to run, and the
      // idle runs anything posted to it. If the deadline passes, config stays null and the next
      // assert fails with a NullPointerException.
      long deadline = System.currentTimeMillis() + 10_000;
      while (config == null && System.currentTimeMillis() < deadline) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        config = activity.configStore.loadConfig(activity);
      }
      assertEquals("native-2", config.nativeId);
      assertEquals("inter-2", config.interstitialId);

      AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
      ShadowActivity shadow = shadowOf(activity);
      dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      // The start is checked only after the main looper has run what the click posted.
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
      dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertEquals(Home.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    } finally {
      server.stop();
    }
  }
}
