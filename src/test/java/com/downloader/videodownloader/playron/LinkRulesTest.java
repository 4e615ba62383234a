/*
 * Runs the link screens against small pages from the rules test resources. Before each test a
 * fresh server starts and the shared queue is cleared; after each, the server stops and the queue
 * is cleared again. toastAfter counts the toasts shown before a click and waits for a higher
 * count. This returns the new toast even when an older toast has the same text.
 */
package com.downloader.videodownloader.playron;

import static com.downloader.videodownloader.playron.DownloadSteps.paste;
import static com.downloader.videodownloader.playron.DownloadSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;

import app.config.AdConfig;
import app.config.ConfigStore;
import app.download.DownloadNotifications;

import java.io.File;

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
import video.downloader.savevideos.videodownloadmanager.R;

/** Link checks and page parsing of the link screens, on pages in test resources rules/. */
@RunWith(RobolectricTestRunner.class)
public class LinkRulesTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdConfig config = new AdConfig();
        config.nativeId = "";
        config.interstitialId = "";
        new ConfigStore(app).saveConfig(app, config);
        DownloadNotifications.adClickCount = 0;
        DownloadNotifications.downloads.clear();
        server = StandInServer.start(new File(getClass().getResource("/rules").toURI()), StandInServer.DEFAULT_PORT);
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared after the test too, so entries queued from the Facebook page don't reach later
        // tests.
        DownloadNotifications.downloads.clear();
    }

    private static String toastAfter(Runnable click) throws InterruptedException {
        // The count is taken before the click because the latest toast may be left over from
        // earlier.
        int shown = ShadowToast.shownToastCount();
        click.run();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void dailymotionLinkWithoutSchemeIsAskedForAndAMissingAnswerIsReported() throws Exception {
        // The first capture group is returned: "x8abc" out of the video path.
        assertEquals("x8abc", DailyMotionActivity.extractFirstGroup("https://dai.ly/video/x8abc?p=1", "video/(\\w+)"));
        // With no match the result is an empty string.
        assertEquals("", DailyMotionActivity.extractFirstGroup("no link here", "(http(s)?://\\S+)"));

        DailyMotionActivity activity = Robolectric.buildActivity(DailyMotionActivity.class).setup().get();
        String toast = toastAfter(() -> {
            paste(activity.urlEditText, "www.dailymotion.com/video/unknown");
            // Checked inside the click runnable, before the wait, while the request is still in
            // flight.
            assertEquals(View.VISIBLE, activity.loadingLayout.getVisibility());
        });
        assertEquals("Opps something went wrong", toast);
        // The loading layout is hidden again after the failure toast.
        assertEquals(View.GONE, activity.loadingLayout.getVisibility());
    }

    @Test
    public void pagesAreReadByTheirScreensRules() throws Exception {
        // Granted up front, so the download click queues at once with no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FaceBookActivity facebook = Robolectric.buildActivity(FaceBookActivity.class).setup().get();
        paste(facebook.urlEditText, "http://127.0.0.1:8787/facebook.html");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.download_text_view).performClick();
        // "&amp;" loses its "amp;" and http becomes https.
        assertEquals("https://127.0.0.1:8787/v.mp4?a=1&b=2", DownloadNotifications.downloads.get(0).url);

        LikeeActivity likee = Robolectric.buildActivity(LikeeActivity.class).setup().get();
        // The Likee rules find nothing on this page and report the generic failure.
        assertEquals("Opps something went wrong",
                toastAfter(() -> paste(likee.urlEditText, "http://127.0.0.1:8787/likee.html")));

        InstagramActivity instagram = Robolectric.buildActivity(InstagramActivity.class).setup().get();
        // The Instagram rules fail on this page with their own "Failed" toast.
        assertEquals("Failed",
                toastAfter(() -> paste(instagram.urlEditText, "http://127.0.0.1:8787/instagram.html")));
    }
}
