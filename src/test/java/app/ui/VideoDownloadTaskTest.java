/*
 * Runs VideoDownloadTask against HLS playlists that StandInServer serves from the /rules test
 * resources, with ForegroundService already started. start adds an item to the shared queue and
 * executes a task on it; waitUntilFinished idles the main looper until the task's status is
 * FINISHED and fails after 20 seconds. The tests check which playlist lines are fetched, that a
 * failure removes the partial output file, that a task cannot be executed twice, and that a second
 * queued playlist is downloaded after the first. setUp and tearDown reset the static queue and
 * DownloadTask.currentIndex, both of which persist across tests.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import app.download.DownloadNotifications;
import app.download.task.BackgroundTask;

import com.downloader.videodownloader.playron.ForegroundService;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** BackgroundTask and VideoDownloadTask: which playlist lines are fetched, failures, single use. */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadTaskTest {
    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The resource directory is found through the classpath, so the served files are the test
        // resources under /rules.
        server = StandInServer.start(new File(getClass().getResource("/rules").toURI()), StandInServer.DEFAULT_PORT);
        app = RuntimeEnvironment.getApplication();
        // The service is created and started before any task runs; the tests later expect a stop
        // request for it once the queue empties.
        Robolectric.buildService(ForegroundService.class, new Intent(app, ForegroundService.class)
                .putExtra("downloading", "rules")).create().startCommand(0, 1);
        DownloadNotifications.downloads.clear();
        DownloadTask.currentIndex = 0;
    }

    @After
    public void tearDown() {
        server.stop();
        DownloadNotifications.downloads.clear();
        DownloadTask.currentIndex = 0;
    }

    /**
     * The item is added to the shared queue before the task runs, since the tests expect the queue
     * to be empty after the task finishes; output goes to the hls folder under the files dir.
     */
    private VideoDownloadTask start(DownloadProgress item) {
        DownloadNotifications.downloads.add(item);
        VideoDownloadTask task = new VideoDownloadTask(app, item, new File(app.getFilesDir(), "hls"));
        task.execute();
        return task;
    }

    private static void waitUntilFinished(VideoDownloadTask task) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (task.status != BackgroundTask.Status.FINISHED) {
            assertTrue("task not finished", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private Notification last() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(56);
    }

    @Test
    public void onlySegmentLinesAreFetchedAndAMissingSegmentStopsTheDownload() throws Exception {
        DownloadProgress item = new DownloadProgress("clip", "http://127.0.0.1:8787/hls/list.m3u8");
        VideoDownloadTask task = start(item);
        // A second execute on a running task must throw IllegalStateException; the next test
        // checks the same after the task has finished.
        assertThrows(IllegalStateException.class, task::execute);
        waitUntilFinished(task);
        // Two segment lines, a.ts (4 bytes) and gone.ts (not served): one of two done is 50%;
        // comments or blank lines taken as segments would lower it. The part file is not kept.
        assertEquals(50, item.progress);
        // The partial output is gone, notification 56 was never posted on this path, the item has
        // left the queue and the service was asked to stop.
        assertFalse(task.outputFile.exists());
        assertNull(last());
        assertTrue(DownloadNotifications.downloads.isEmpty());
        assertEquals(ForegroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void missingPlaylistTakesTheFailurePathAndATaskRunsOnce() throws Exception {
        // The playlist itself is not served, so the task must take the failure path and post
        // "Download Failed" with the item's name as its text.
        VideoDownloadTask task = start(new DownloadProgress("lost clip", "http://127.0.0.1:8787/hls/absent.m3u8"));
        waitUntilFinished(task);
        assertEquals("Download Failed", last().extras.getString(Notification.EXTRA_TITLE));
        assertEquals("lost clip", last().extras.getString(Notification.EXTRA_TEXT));
        assertFalse(task.outputFile.exists());
        assertThrows(IllegalStateException.class, task::execute);
    }

    @Test
    public void aPlaylistQueuedBehindAnotherFollowsIt() throws Exception {
        // A leftover index of 3, beyond the two items queued here, must not keep the second
        // playlist from being downloaded after the first; the second item is queued while the
        // first task is already running.
        DownloadTask.currentIndex = 3; // where an earlier queue left it
        start(new DownloadProgress("first", "http://127.0.0.1:8787/hls/whole.m3u8?dailymotion"));
        DownloadNotifications.downloads.add(new DownloadProgress("second", "http://127.0.0.1:8787/hls/whole.m3u8?dailymotion"));
        // The second item is saved under its name plus .mp4 in Video Downloader on external
        // storage, and must be 4 bytes long once the queue has drained.
        File second = new File(Environment.getExternalStorageDirectory(), "Video Downloader/second.mp4");
        long deadline = System.currentTimeMillis() + 20000;
        while (!DownloadNotifications.downloads.isEmpty()) {
            assertTrue("queue not done", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(4, second.length());
    }
}
