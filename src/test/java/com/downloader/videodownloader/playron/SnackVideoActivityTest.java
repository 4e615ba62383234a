/*
 * Runs one SnackVideoActivity against the StandInServer started on stubs/example and pastes two
 * share URLs in turn: the key unknown must end in the toast "Video not found" with the loading
 * screen hidden, and sv123 must open a dialog, after which the file named through downloadAs is
 * checked against videos/clip.mp4 in that folder.
 */
package com.downloader.videodownloader.playron;

import static com.downloader.videodownloader.playron.DownloadSteps.assertSaved;
import static com.downloader.videodownloader.playron.DownloadSteps.downloadAs;
import static com.downloader.videodownloader.playron.DownloadSteps.freshApp;
import static com.downloader.videodownloader.playron.DownloadSteps.paste;
import static com.downloader.videodownloader.playron.DownloadSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Job 8: a known share key ends in its video saved under the typed name; an unknown one gives a toast. */
@RunWith(RobolectricTestRunner.class)
public class SnackVideoActivityTest {

  @Test
  public void sharedVideoIsSavedUnderTheTypedName() throws Exception {
    freshApp();
    StandInServer server = StandInServer.start(new File("stubs/example"), StandInServer.DEFAULT_PORT);
    try {
      SnackVideoActivity activity = Robolectric.buildActivity(SnackVideoActivity.class).setup().get();
      paste(activity.urlEditText, "https://snack.example/s/unknown");
      waitFor(() -> ShadowToast.getLatestToast() != null);
      assertEquals("Video not found", ShadowToast.getTextOfLatestToast());
      assertEquals(View.GONE, activity.loadingScreen.getVisibility());

      // The same activity is reused, so this paste must work after a failed one.
      paste(activity.urlEditText, "https://snack.example/s/sv123");
      waitFor(() -> ShadowDialog.getLatestDialog() != null);
      downloadAs(activity, "my snack.mp4");
      assertSaved("my snack.mp4", new File("stubs/example/videos/clip.mp4"));
    } finally {
      // Stopped in finally so the port is free for the next test even when an assertion fails.
      server.stop();
    }
  }
}
