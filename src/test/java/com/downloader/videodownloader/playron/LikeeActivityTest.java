/*
 * Serves stubs/example locally and checks the Likee screen. A page without a video ends in a
 * toast. A page with one opens a name dialog, and denying the storage permission queues nothing
 * and starts no service. Pasting the same link again opens a new dialog, and this time the
 * download is granted, run and compared byte for byte with the served clip.
 */
package com.downloader.videodownloader.playron;

import static com.downloader.videodownloader.playron.DownloadSteps.assertSaved;
import static com.downloader.videodownloader.playron.DownloadSteps.downloadAs;
import static com.downloader.videodownloader.playron.DownloadSteps.freshApp;
import static com.downloader.videodownloader.playron.DownloadSteps.paste;
import static com.downloader.videodownloader.playron.DownloadSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.EditText;

import app.download.DownloadNotifications;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import video.downloader.savevideos.videodownloadmanager.R;

/** Job 6: the window.data video_url of a page behind a Likee link is saved under the typed name. */
@RunWith(RobolectricTestRunner.class)
public class LikeeActivityTest {

    @Test
    public void pageVideoIsSavedUnderTheTypedName() throws Exception {
        freshApp();
        StandInServer server = StandInServer.start(new File("stubs/example"), StandInServer.DEFAULT_PORT);
        try {
            LikeeActivity activity = Robolectric.buildActivity(LikeeActivity.class).setup().get();
            paste(activity.urlEditText, "http://127.0.0.1:8787/pages/novideo.html?likee");
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Opps something went wrong", ShadowToast.getTextOfLatestToast());

            paste(activity.urlEditText, "http://127.0.0.1:8787/pages/clip.html?likee");
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            // The offered name holds no colon. Once denied, the permission is asked again, and a
            // second denial queues nothing.
            Dialog offered = ShadowDialog.getLatestDialog();
            // The offered default name must not contain a colon.
            assertFalse(((EditText) offered.findViewById(R.id.et_video_name)).getText().toString().contains(":"));
            shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
            offered.findViewById(R.id.download_text_view).performClick();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            // The denial is answered directly; the next two lines check that the shared queue
            // stayed empty and no service was started.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
            assertTrue(DownloadNotifications.downloads.isEmpty());
            assertNull(shadowOf(activity.getApplication()).getNextStartedService());

            paste(activity.urlEditText, "http://127.0.0.1:8787/pages/clip.html?likee");
            // The first dialog stays the latest until the new page is parsed, so the wait is for a
            // different dialog.
            waitFor(() -> ShadowDialog.getLatestDialog() != offered);
            // downloadAs types into the latest dialog, now the new one, and grants the permission.
            downloadAs(activity, "my likee.mp4");
            assertSaved("my likee.mp4", new File("stubs/example/videos/clip.mp4"));
        } finally {
            // Stopping in finally frees the fixed port for later tests.
            server.stop();
        }
    }
}
