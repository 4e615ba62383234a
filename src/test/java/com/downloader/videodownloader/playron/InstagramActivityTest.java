/*
 * Serves stubs/example on the local port and checks the Instagram screen. A link without
 * "instagram" in it is refused at once with a toast. A link carrying it leads to the name dialog,
 * and the saved copy matches the served clip.
 */
package com.downloader.videodownloader.playron;

import static com.downloader.videodownloader.playron.DownloadSteps.assertSaved;
import static com.downloader.videodownloader.playron.DownloadSteps.downloadAs;
import static com.downloader.videodownloader.playron.DownloadSteps.freshApp;
import static com.downloader.videodownloader.playron.DownloadSteps.paste;
import static com.downloader.videodownloader.playron.DownloadSteps.waitFor;
import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Job 4: the og:video of a page behind an Instagram link is saved under the typed name. */
@RunWith(RobolectricTestRunner.class)
public class InstagramActivityTest {

    @Test
    public void pageVideoIsSavedUnderTheTypedName() throws Exception {
        freshApp();
        StandInServer server = StandInServer.start(new File("stubs/example"), StandInServer.DEFAULT_PORT);
        try {
            InstagramActivity activity = Robolectric.buildActivity(InstagramActivity.class).setup().get();
            paste(activity.urlEditText, "http://127.0.0.1:8787/pages/clip.html");
            // Read without waiting: the refusal toast is already shown when the click returns.
            assertEquals("Enter instagram link", ShadowToast.getTextOfLatestToast());

            paste(activity.urlEditText, "http://127.0.0.1:8787/pages/clip.html?instagram");
            // The page is parsed in the background, so the dialog is waited for.
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            downloadAs(activity, "my reel.mp4");
            assertSaved("my reel.mp4", new File("stubs/example/videos/clip.mp4"));
        } finally {
            // Stopping in finally frees the fixed port for later tests.
            server.stop();
        }
    }
}
