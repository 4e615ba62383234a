package com.downloader.videodownloader.playron;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;

import app.config.AdConfig;
import app.config.ConfigStore;
import app.download.DownloadNotifications;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.MediaStoreProvider;
import video.downloader.savevideos.videodownloadmanager.R;

/** The steps the link screens' tests share: the name dialog, the host's answers, the saved video. */
final class DownloadSteps {

    /**
     * The app as SplashActivity leaves it, with the phone's media store and an empty queue. The
     * config has no interstitial unit, so no ad takes over a click (job 15 is tested elsewhere).
     */
    static void freshApp() {
        Application app = RuntimeEnvironment.getApplication();
        AdConfig config = new AdConfig();
        config.nativeId = "jobs-native";
        new ConfigStore(app).saveConfig(app, config);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        DownloadNotifications.adClickCount = 0;
        DownloadNotifications.downloads.clear();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Types the link and clicks the screen's Download button, which follows the link field. */
    static void paste(EditText urlEditText, String link) {
        urlEditText.setText(link);
        ((ViewGroup) urlEditText.getParent()).getChildAt(1).performClick();
    }

    /** Types the name in the open dialog and downloads; the user grants the permission, the phone runs the service. */
    static void downloadAs(Activity activity, String name) throws InterruptedException {
        queueAs(activity, name);
        runQueue();
    }

    /** Types the name in the open dialog and downloads; the user grants the permission. */
    static void queueAs(Activity activity, String name) {
        Application app = RuntimeEnvironment.getApplication();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_video_name)).setText(name);
        dialog.findViewById(R.id.download_text_view).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /** The phone runs the foreground service that the first download started; its first completion is shown. */
    static void runQueue() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(ForegroundService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        waitFor(() -> shadowOf(manager).getNotification(56) != null);
        assertEquals("Download Completed", shadowOf(manager).getNotification(56).extras.getString(Notification.EXTRA_TITLE));
    }

    /** The media store holds a video of this name with the original's bytes. */
    static void assertSaved(String name, File original) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Uri videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        try (Cursor c = app.getContentResolver().query(videos, new String[]{MediaStore.Video.Media._ID},
                MediaStore.Video.Media.DISPLAY_NAME + " = ?", new String[]{name}, null)) {
            assertTrue(name + " not in the media store", c.moveToFirst());
            try (InputStream in = app.getContentResolver().openInputStream(ContentUris.withAppendedId(videos, c.getLong(0)))) {
                assertArrayEquals(Files.readAllBytes(original.toPath()), in.readAllBytes());
            }
        }
    }
}
