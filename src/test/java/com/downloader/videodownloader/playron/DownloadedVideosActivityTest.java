/*
 * Drives the saved-videos screen against a media provider whose background queries wait for a
 * permit from the test, so the screen is built and drawn before its list arrives. Two videos are
 * inserted, and a shadowed media scanner records the share request so the test can answer it. The
 * single test checks the first row's name and duration, the view intent, the share chooser and
 * deletion. It then reopens the screen to see that only the other video is left. Each release of
 * the semaphore gives one permit to one background query.
 */
package com.downloader.videodownloader.playron;

import static com.downloader.videodownloader.playron.DownloadSteps.freshApp;
import static com.downloader.videodownloader.playron.DownloadSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.Semaphore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import standin.MediaStoreProvider;

import video.downloader.savevideos.videodownloadmanager.R;

/** Job 12: a saved video is listed with name and duration, plays in another app, is shared and deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadedVideosActivityTest.Scanner.class, qualifiers = "h900dp")
public class DownloadedVideosActivityTest {

    /** The phone's media scanner: the test answers the request as the OS would. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        /**
         * Paths of the most recent scan request; a later request overwrites them, and the test
         * reads the first entry.
         */
        static String[] paths;
        /**
         * Callback of the most recent request; nothing in the shadow calls it, so the test calls
         * it itself to answer as the OS would.
         */
        static OnScanCompletedListener listener;

        /**
         * Replaces the static scan method: it keeps the arguments and returns without scanning
         * anything.
         */
        @Implementation
        protected static void scanFile(Context c, String[] p, String[] types, OnScanCompletedListener l) {
            paths = p;
            listener = l;
        }
    }

    /** The phone's media store answers from another process: the screen is drawn before the answer. */
    public static class MediaStoreElsewhere extends MediaStoreProvider {
        /**
         * Starts with no permits, so every query made off the main thread blocks until the test
         * releases one; an interrupt does not end the wait.
         */
        static final Semaphore drawn = new Semaphore(0);

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Main-thread queries pass straight through; only background loads wait, since the
            // test releases permits from the main thread and would otherwise stall itself.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                drawn.acquireUninterruptibly();
            }
            return super.query(uri, projection, selection, args, order);
        }
    }

    @Test
    public void savedVideoIsListedPlayedSharedAndDeleted() throws Exception {
        freshApp();
        // Registers the waiting provider under the same "media" authority after freshApp
        // registered the plain one.
        Robolectric.setupContentProvider(MediaStoreElsewhere.class, "media");
        Application app = RuntimeEnvironment.getApplication();
        // Saved as DownloadTask saves it; another video was saved after it.
        ContentValues values = new ContentValues();
        // other.mp4 goes in first, with the later DATE_TAKEN of 2000.
        values.put(MediaStore.Video.Media.DISPLAY_NAME, "other.mp4");
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES + "/Video Downloader");
        values.put(MediaStore.Video.Media.DATE_TAKEN, 2000L);
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // The same ContentValues is reused, so saved.mp4 keeps the relative path and only its
        // name, MIME type and date change.
        values.put(MediaStore.Video.Media.DISPLAY_NAME, "saved.mp4");
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, 1000L);
        Uri row = app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // Writes the sample clip's bytes into the new row.
        try (OutputStream out = app.getContentResolver().openOutputStream(row)) {
            out.write(Files.readAllBytes(new File("stubs/example/videos/clip.mp4").toPath()));
        }
        // The file path the screen should derive from the row (storage root, relative path, name);
        // the view intent and the scan are checked against it.
        File file = new File(Environment.getExternalStorageDirectory(), "Movies/Video Downloader/saved.mp4");
        // The phone's retriever reads a 65 s duration from the file.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.fromFile(file)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");

        // setup runs the screen through resume, so a background query it starts is now waiting on
        // the semaphore.
        DownloadedVideosActivity activity = Robolectric.buildActivity(DownloadedVideosActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view_downloaded_files);
        // One permit, given only after the screen is drawn, lets the list load arrive later.
        MediaStoreElsewhere.drawn.release();
        // waitFor idles the main looper on each poll, so results posted back reach the adapter.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("saved.mp4", ((TextView) list.getChildAt(0).findViewById(R.id.videoName)).getText().toString());
        // 65000 ms is 65 s, one minute and five seconds, shown as 01:05.
        assertEquals("01:05", ((TextView) list.getChildAt(0).findViewById(R.id.duration)).getText().toString());

        // A row click starts another app's player with ACTION_VIEW, the MIME type and the file Uri
        // rather than the content Uri.
        list.getChildAt(0).findViewById(R.id.linearLayout_main).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/mp4", play.getType());
        assertEquals(Uri.fromFile(file), play.getData());

        list.getChildAt(0).findViewById(R.id.more_options).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ly_share).performClick();
        // Sharing first asks the scanner for the file's content Uri.
        assertEquals(file.getAbsolutePath(), Scanner.paths[0]);
        // The test answers with the inserted row's Uri, which must come back as EXTRA_STREAM of
        // the chooser's inner intent.
        Scanner.listener.onScanCompleted(file.getAbsolutePath(), row);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Video", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(row, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));

        list.getChildAt(0).findViewById(R.id.more_options).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ly_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Runs the work the confirm click posted before checking the file and the list.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        assertEquals(1, list.getChildCount());

        // Reopening runs a fresh query, which needs its own permit.
        RecyclerView reopened = Robolectric.buildActivity(DownloadedVideosActivity.class).setup().get()
                .findViewById(R.id.recycler_view_downloaded_files);
        MediaStoreElsewhere.drawn.release();
        waitFor(() -> reopened.getChildCount() == 1);
        assertEquals("other.mp4", ((TextView) reopened.getChildAt(0).findViewById(R.id.videoName)).getText().toString());
    }
}
