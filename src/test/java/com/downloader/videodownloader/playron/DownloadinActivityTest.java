/*
 * Checks the download queue screen against the shared static queue in DownloadNotifications. One
 * entry partway through and one not yet started are added before the screen starts. The test
 * checks both rows, then changes the first entry in place and broadcasts "update" to see its row
 * redrawn. Both entries are then removed through each row's menu and confirm dialog. The
 * foreground service is not stopped after the first removal but is after the last, when the empty
 * layout shows.
 */
package com.downloader.videodownloader.playron;

import static com.downloader.videodownloader.playron.DownloadSteps.freshApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.download.DownloadNotifications;
import app.ui.DownloadProgress;
import app.ui.DownloadTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import video.downloader.savevideos.videodownloadmanager.R;

/** Job 11: the queue with name, progress and status, refreshed on "update"; entries removed after confirming. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone tall enough to show the ad and both rows
public class DownloadinActivityTest {

    @Test
    public void queueIsListedRefreshedAndEmptiedAndTheServiceStops() {
        freshApp();
        Application app = RuntimeEnvironment.getApplication();
        // Entries go into the queue before the screen is built, so the adapter reads them during
        // setup.
        DownloadProgress first = new DownloadProgress("first.mp4", "http://127.0.0.1:8787/videos/clip.mp4");
        first.status = "Downloading";
        first.progress = 40;
        first.downloadedBytes = 800 * 1024;
        // With 800 KiB done of 2 MiB, 800/1024 = 0.78125 shows as 0.78Mb and 2048/1024 as 2.00Mb.
        first.totalBytes = 2 * 1024 * 1024;
        DownloadNotifications.downloads.add(first);
        DownloadNotifications.downloads.add(new DownloadProgress("second.mp4", "http://127.0.0.1:8787/videos/clip.mp4"));
        DownloadinActivity activity = Robolectric.buildActivity(DownloadinActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view_downloaded_files);

        assertEquals(2, list.getChildCount());
        assertEquals("first.mp4", text(list, 0, R.id.name));
        assertEquals("40%", text(list, 0, R.id.percentage));
        assertEquals("0.78Mb /2.00Mb", text(list, 0, R.id.downloaded));
        assertEquals(40, ((ProgressBar) list.getChildAt(0).findViewById(R.id.progress_bar)).getProgress());
        assertEquals("second.mp4", text(list, 1, R.id.name));
        // The second entry has no progress set and is shown with an indeterminate bar.
        assertTrue(((ProgressBar) list.getChildAt(1).findViewById(R.id.progress_bar)).isIndeterminate());

        // The download task moves on and broadcasts "update".
        first.progress = 75;
        // Points the static index at row 0, the entry whose progress just changed.
        DownloadTask.currentIndex = 0;
        app.sendBroadcast(new Intent("update"));
        // Delivers the broadcast and runs the redraw on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("75%", text(list, 0, R.id.percentage));

        remove(list, 0);
        assertEquals(1, list.getChildCount());
        assertEquals("second.mp4", text(list, 0, R.id.name));
        // With one entry left, no service stop has been recorded.
        assertEquals(null, shadowOf(app).getNextStoppedService());
        assertFalse(activity.findViewById(R.id.emtpy_layout).getVisibility() == View.VISIBLE);

        remove(list, 0);
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emtpy_layout).getVisibility());
        // Removing the last entry records the stop of ForegroundService.
        assertEquals(ForegroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /**
     * Reads the text of one view in the given visible row.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** The row's menu, then Confirm in the dialog it opens. */
    private static void remove(RecyclerView list, int row) {
        list.getChildAt(row).findViewById(R.id.more_options).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Runs the work the confirm click posted, so the list is updated before the caller checks
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
