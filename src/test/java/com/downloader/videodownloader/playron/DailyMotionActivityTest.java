/*
 * Pastes Dailymotion links into DailyMotionActivity while StandInServer answers the lookup and
 * serves the HLS segments, then runs ForegroundService and checks the saved file and the
 * notifications. The DownloadSteps helpers are given the URL field to paste into, a condition to
 * poll, a screen and file name to queue, or a file to compare. The saved file must be the two
 * segments joined in playlist order, and the queue must end empty. setUp saves ad ids and zeroes
 * the click counter before building the activity; tearDown stops the server and clears the static
 * queue.
 */
package com.downloader.videodownloader.playron;

import static com.downloader.videodownloader.playron.DownloadSteps.assertSaved;
import static com.downloader.videodownloader.playron.DownloadSteps.freshApp;
import static com.downloader.videodownloader.playron.DownloadSteps.paste;
import static com.downloader.videodownloader.playron.DownloadSteps.queueAs;
import static com.downloader.videodownloader.playron.DownloadSteps.runQueue;
import static com.downloader.videodownloader.playron.DownloadSteps.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import app.config.AdConfig;
import app.config.ConfigStore;
import app.download.DownloadNotifications;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Job 9: a Dailymotion link, the info service's answer, and the HLS segments saved. */
@RunWith(RobolectricTestRunner.class)
public class DailyMotionActivityTest {
    private StandInServer server;
    private Application app;
    private DailyMotionActivity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(new File("stubs/example"), StandInServer.DEFAULT_PORT);
        app = RuntimeEnvironment.getApplication();
        AdConfig config = new AdConfig();
        config.nativeId = "dm-native";
        config.interstitialId = "dm-interstitial";
        new ConfigStore(app).saveConfig(app, config);
        DownloadNotifications.adClickCount = 0;
        activity = Robolectric.buildActivity(DailyMotionActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        DownloadNotifications.downloads.clear();
    }

    @Test
    public void linkEndsInTheSegmentsSavedAndTheCompletionNotification() throws Exception {
        // Write permission is granted before the paste; the valid link is then expected to request
        // a service start.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        paste(activity.urlEditText, "https://www.dailymotion.com/video/x8abc");
        // Robolectric records started-service intents without running them, so the captured intent
        // is built and started by hand to make the download happen.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(ForegroundService.class, started).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(manager).getNotification(56) != null);

        // Notification 56 must report completion, and its text must name the same clip that the
        // saved file is named after.
        Notification done = shadowOf(manager).getNotification(56);
        assertEquals("Download Completed", done.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Video : Tiny clip", done.extras.getString(Notification.EXTRA_TEXT));
        assertSegmentsSavedInOrder();
        assertTrue(DownloadNotifications.downloads.isEmpty());
    }

    @Test
    public void linkQueuedBehindAnotherDownloadIsSavedToo() throws Exception {
        // freshApp runs first; an Instagram page is then pasted and its dialog entry queued as
        // first.mp4, so the Dailymotion link becomes the second item of the same queue.
        freshApp();
        InstagramActivity instagram = Robolectric.buildActivity(InstagramActivity.class).setup().get();
        paste(instagram.urlEditText, "http://127.0.0.1:8787/pages/clip.html?instagram");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        queueAs(instagram, "first.mp4");
        paste(Robolectric.buildActivity(DailyMotionActivity.class).setup().get().urlEditText,
                "https://www.dailymotion.com/video/x8abc");
        // Waits until both items are queued before the queue is run.
        waitFor(() -> DownloadNotifications.downloads.size() == 2);

        runQueue();
        waitFor(() -> DownloadNotifications.downloads.isEmpty());
        assertSaved("first.mp4", new File("stubs/example/videos/clip.mp4"));
        assertSegmentsSavedInOrder();
    }

    private static void assertSegmentsSavedInOrder() throws Exception {
        // Expected content is seg0 followed by seg1, so a reversed or partial join fails the byte
        // comparison.
        File saved = new File(Environment.getExternalStorageDirectory(), "Video Downloader/Tiny clip.mp4");
        byte[] seg0 = Files.readAllBytes(new File("stubs/example/dailymotion/x8abc/seg0.ts").toPath());
        byte[] seg1 = Files.readAllBytes(new File("stubs/example/dailymotion/x8abc/seg1.ts").toPath());
        byte[] inOrder = new byte[seg0.length + seg1.length];
        System.arraycopy(seg0, 0, inOrder, 0, seg0.length);
        System.arraycopy(seg1, 0, inOrder, seg0.length, seg1.length);
        assertArrayEquals(inOrder, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void invalidLinksAreRefused() {
        // A link on another host gets "Invalid URL", while text that is not a link gets the
        // differently cased "Invalid Url", so two separate checks are covered; neither may start a
        // service.
        paste(activity.urlEditText, "https://example.com/video/x8abc");
        assertEquals("Invalid URL", ShadowToast.getTextOfLatestToast());
        paste(activity.urlEditText, "dailymotion");
        assertEquals("Invalid Url", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedService());
    }
}
