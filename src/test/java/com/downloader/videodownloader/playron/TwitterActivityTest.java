/*
 * Runs one TwitterActivity against the StandInServer started on stubs/example and pastes two page
 * URLs in turn: novideo.html must end in the toast "Failed" with the loading screen hidden, and
 * clip.html must open a dialog, after which the file named through downloadAs is checked against
 * videos/clip.mp4 in that folder.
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

/** Job 7: a page's og:video mp4 is saved under the typed name; a page without one gives a toast. */
@RunWith(RobolectricTestRunner.class)
public class TwitterActivityTest {

  @Test
  public void pageVideoIsSavedUnderTheTypedName() throws Exception {
    freshApp();
    StandInServer server = StandInServer.start(new File("stubs/example"), StandInServer.DEFAULT_PORT);
    try {
      TwitterActivity activity = Robolectric.buildActivity(TwitterActivity.class).setup().get();
      paste(activity.urlEditText, "http://127.0.0.1:8787/pages/novideo.html");
      waitFor(() -> ShadowToast.getLatestToast() != null);
      assertEquals("Failed", ShadowToast.getTextOfLatestToast());
      assertEquals(View.GONE, activity.loadingScreen.getVisibility());

      paste(activity.urlEditText, "http://127.0.0.1:8787/pages/clip.html");
      waitFor(() -> ShadowDialog.getLatestDialog() != null);
      downloadAs(activity, "my tweet.mp4");
      assertSaved("my tweet.mp4", new File("stubs/example/videos/clip.mp4"));
    } finally {
      // Stopped in finally so the port is free for the next test even when an assertion fails.
      server.stop();
    }
  }
}
