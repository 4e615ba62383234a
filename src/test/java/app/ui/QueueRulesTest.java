/*
 * Tests the row menus of two screens. In DownloadinActivity, removing queued entries must keep
 * DownloadTask's currentIndex and currentItem on the right download. In DownloadedVideosActivity,
 * deleting a saved video must remove only its file and keep the empty layout hidden. setUp saves a
 * config with blank ad ids and clears the static queue, which outlives each test. click lays the
 * list out at a fixed size, taps a row's more_options button, then taps each given view in the
 * latest dialog in turn.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AdConfig;
import app.config.ConfigStore;
import app.download.DownloadNotifications;

import com.downloader.videodownloader.playron.DownloadedVideosActivity;
import com.downloader.videodownloader.playron.DownloadinActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.MediaStoreProvider;
import video.downloader.savevideos.videodownloadmanager.R;

/** Removing entries from the queue and deleting saved videos, through the screens' dialogs. */
@RunWith(RobolectricTestRunner.class)
public class QueueRulesTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdConfig config = new AdConfig();
        config.nativeId = "";
        config.interstitialId = "";
        new ConfigStore(app).saveConfig(app, config);
        DownloadNotifications.downloads.clear();
    }

    /** Opens row's menu (or delete dialog), then the given items in the dialogs that follow. */
    private static void click(RecyclerView list, int row, int... dialogItems) {
        // Resets the shared ad click counter so every call starts from the same count.
        DownloadNotifications.adClickCount = 0;
        // A RecyclerView has no row views until it is measured and laid out; exact 480 by 800
        // specs create the rows that getChildAt(row) reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(row).findViewById(R.id.more_options).performClick();
        for (int item : dialogItems) {
            // Each id is looked up on the newest dialog, so when a click opens a follow-up dialog,
            // the next id is found on that one.
            ShadowDialog.getLatestDialog().findViewById(item).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void removingAnEntryKeepsTheTaskIndexOnItsItem() {
        DownloadProgress a = new DownloadProgress("a.mp4", "http://127.0.0.1:8787/a.mp4");
        DownloadProgress b = new DownloadProgress("b.mp4", "http://127.0.0.1:8787/b.mp4");
        DownloadProgress c = new DownloadProgress("c.mp4", "http://127.0.0.1:8787/c.mp4");
        DownloadNotifications.downloads.add(a);
        DownloadNotifications.downloads.add(b);
        DownloadNotifications.downloads.add(c);
        // The task points at c, index 2, the last of three items.
        DownloadTask.currentIndex = 2;
        DownloadTask.currentItem = c;
        DownloadinActivity activity = Robolectric.buildActivity(DownloadinActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view_downloaded_files);

        // Removing row 0 (a), which sits before the current item, must shift the index down to 1
        // while the item stays c.
        click(list, 0, R.id.tv_confirm);
        assertEquals(1, DownloadTask.currentIndex);
        assertSame(c, DownloadTask.currentItem);

        // Row 1 now holds c, the current item itself; removing it clears currentItem, resets the
        // index to 0 and leaves b first in the queue.
        click(list, 1, R.id.tv_confirm);
        assertNull(DownloadTask.currentItem);
        assertEquals(0, DownloadTask.currentIndex);
        assertSame(b, DownloadNotifications.downloads.get(0));
    }

    @Test
    public void deletingOneOfTwoSavedVideosKeepsTheEmptyLayoutHidden() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        File[] files = new File[2];
        // Each video gets a media store row and a real three-byte file at the matching path under
        // Movies/Video Downloader; DATE_TAKEN values 1000 and 1001 fix their order.
        for (int i = 0; i < 2; i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DISPLAY_NAME, "saved" + i + ".mp4");
            values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/Video Downloader");
            values.put(MediaStore.Video.Media.DATE_TAKEN, 1000L + i);
            app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            files[i] = new File(Environment.getExternalStorageDirectory(), "Movies/Video Downloader/saved" + i + ".mp4");
            files[i].getParentFile().mkdirs();
            Files.write(files[i].toPath(), new byte[] {1, 2, 3});
        }
        DownloadedVideosActivity activity = Robolectric.buildActivity(DownloadedVideosActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view_downloaded_files);
        // The list fills asynchronously, so this polls until both rows are laid out and fails
        // after 20 seconds.
        long deadline = System.currentTimeMillis() + 20000;
        while (list.getChildCount() < 2) {
            assertTrue("videos not listed", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // Oldest first: row 0 is saved0.mp4.
        click(list, 0, R.id.ly_delete, R.id.tv_confirm);
        // Only saved0's file is gone, videoFiles keeps the other file, and because one video
        // remains, emtpy_layout stays GONE.
        assertFalse(files[0].exists());
        assertTrue(files[1].exists());
        assertEquals(Collections.singletonList(files[1].getAbsoluteFile()), activity.videoFiles);
        assertEquals(View.GONE, activity.findViewById(R.id.emtpy_layout).getVisibility());
    }
}
