/*
 * Runs ForegroundService on a two-item queue against StandInServer, with one URL served and one
 * not, and polls until the service stops itself. It then checks that the queue is empty, that
 * notification 56 names the failed item, that an "update" broadcast was sent, and that the served
 * file's bytes were written through MediaStoreProvider. The server is stopped in finally, so its
 * port is released even when an assertion fails.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import app.download.DownloadNotifications;

import com.downloader.videodownloader.playron.ForegroundService;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.MediaStoreProvider;
import standin.StandInServer;

/** Job 10: ForegroundService runs the shared queue item after item and stops when it is done. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    @Test
    public void queueIsDownloadedInTurnWithNotificationsAndTheServiceStops() throws Exception {
        StandInServer server = StandInServer.start(new File("stubs/example"), StandInServer.DEFAULT_PORT);
        try {
            // Registering the provider under the "media" authority sends MediaStore inserts and
            // queries from the app to it.
            Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
            Application app = RuntimeEnvironment.getApplication();
            // The service is started with a bare intent, so the work comes from this static queue,
            // filled before the start.
            DownloadNotifications.downloads.add(new DownloadProgress("first.mp4", "http://127.0.0.1:8787/videos/clip.mp4"));
            // This URL is not served, so the second item must fail and be the one named in the
            // final notification.
            DownloadNotifications.downloads.add(new DownloadProgress("gone.mp4", "http://127.0.0.1:8787/videos/gone.mp4"));
            Robolectric.buildService(ForegroundService.class, new Intent(app, ForegroundService.class)).create().startCommand(0, 1);

            List<Intent> stopped = new ArrayList<>();
            // The download runs off the test thread; each pass idles the main looper so posted
            // callbacks run, takes any stop request, and the loop fails after 20 seconds instead
            // of hanging.
            long deadline = System.currentTimeMillis() + 20000;
            while (stopped.isEmpty()) {
                assertTrue("service not stopped", System.currentTimeMillis() < deadline);
                shadowOf(Looper.getMainLooper()).idle();
                Intent stop = shadowOf(app).getNextStoppedService();
                if (stop != null) {
                    stopped.add(stop);
                }
                Thread.sleep(20);
            }

            assertEquals(ForegroundService.class.getName(), stopped.get(0).getComponent().getClassName());
            assertTrue(DownloadNotifications.downloads.isEmpty());
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // Read after the queue is done, notification 56 holds the last outcome posted under
            // that id.
            Notification last = shadowOf(manager).getNotification(56);
            assertEquals("Download Failed", last.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("gone.mp4", last.extras.getString(Notification.EXTRA_TEXT));
            assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "update".equals(i.getAction())));

            // The saved row is found by display name, and the stream opened from its content URI
            // must match the served source file byte for byte.
            Uri videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            try (Cursor c = app.getContentResolver().query(videos, new String[]{MediaStore.Video.Media._ID},
                    MediaStore.Video.Media.DISPLAY_NAME + "=?", new String[]{"first.mp4"}, null)) {
                assertTrue(c.moveToFirst());
                try (InputStream in = app.getContentResolver().openInputStream(Uri.withAppendedPath(videos, c.getString(0)))) {
                    assertArrayEquals(Files.readAllBytes(new File("stubs/example/videos/clip.mp4").toPath()), in.readAllBytes());
                }
            }
        } finally {
            server.stop();
        }
    }
}
