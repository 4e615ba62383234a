/*
 * Starts a local server on the /jobs test resources and drives the Facebook link screen. A page
 * without a video gives a "Wrong URL" toast. A page with one opens the name dialog, which offers a
 * default name. The clip is then downloaded under a typed name, and the stored bytes are compared
 * with the served file.
 */
package com.downloader.videodownloader.playron;

import static com.downloader.videodownloader.playron.DownloadSteps.assertSaved;
import static com.downloader.videodownloader.playron.DownloadSteps.downloadAs;
import static com.downloader.videodownloader.playron.DownloadSteps.freshApp;
import static com.downloader.videodownloader.playron.DownloadSteps.paste;
import static com.downloader.videodownloader.playron.DownloadSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import video.downloader.savevideos.videodownloadmanager.R;

/** Job 5: a page's og:video:url is saved under the typed name; a page without it gives "Wrong URL". */
@RunWith(RobolectricTestRunner.class)
public class FaceBookActivityTest {

    @Test
    public void pageVideoIsSavedUnderTheTypedName() throws Exception {
        freshApp();
        // The resource folder is resolved from the classpath; the same folder supplies the
        // expected bytes.
        File folder = new File(getClass().getResource("/jobs").toURI());
        StandInServer server = StandInServer.start(folder, StandInServer.DEFAULT_PORT);
        try {
            FaceBookActivity activity = Robolectric.buildActivity(FaceBookActivity.class).setup().get();
            paste(activity.urlEditText, "http://127.0.0.1:8787/plain.html");
            // The page is fetched in the background, so the toast is waited for rather than read
            // at once.
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Wrong URL", ShadowToast.getTextOfLatestToast());

            paste(activity.urlEditText, "http://127.0.0.1:8787/facebook.html");
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.et_video_name);
            // The dialog's default name is checked before the test types its own.
            assertEquals("Tiny clip.mp4", name.getText().toString());
            downloadAs(activity, "my post.mp4");
            assertSaved("my post.mp4", new File(folder, "videos/clip.mp4"));
        } finally {
            // Stopping in finally frees the fixed port for the next test even when an assertion
            // fails.
            server.stop();
        }
    }
}
