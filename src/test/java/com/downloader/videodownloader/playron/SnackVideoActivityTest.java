package com.downloader.videodownloader.playron;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.config.AdConfig;
import app.config.ConfigStore;
import app.download.DownloadNotifications;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.MediaStoreProvider;
import standin.StandInServer;
import video.downloader.savevideos.videodownloadmanager.R;

/** Job 8: a known share key ends in its video saved under the typed name; an unknown one gives a toast. */
@RunWith(RobolectricTestRunner.class)
public class SnackVideoActivityTest {

  @Test
  public void sharedVideoIsSavedUnderTheTypedName() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    AdConfig config = new AdConfig();
    config.nativeId = "snack-native";
    config.interstitialId = "snack-interstitial";
    new ConfigStore(app).saveConfig(app, config);
    Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    DownloadNotifications.stateCode = 0;
    DownloadNotifications.downloads.clear();
    File folder = new File(getClass().getResource("/social").toURI());
    StandInServer server = StandInServer.start(folder, StandInServer.DEFAULT_PORT);
    try {
      SnackVideoActivity activity = Robolectric.buildActivity(SnackVideoActivity.class).setup().get();
      // The Download button follows the link field.
      View button = ((ViewGroup) activity.urlEditText.getParent()).getChildAt(1);

      activity.urlEditText.setText("https://snack.example/s/unknown");
      button.performClick();
      waitFor(() -> ShadowToast.getLatestToast() != null);
      assertEquals("Video not found", ShadowToast.getTextOfLatestToast());
      assertEquals(View.GONE, activity.loadingScreen.getVisibility());

      activity.urlEditText.setText("https://snack.example/s/k123");
      button.performClick();
      waitFor(() -> ShadowDialog.getLatestDialog() != null);
      Dialog dialog = ShadowDialog.getLatestDialog();
      ((EditText) dialog.findViewById(R.id.et_video_name)).setText("my snack.mp4");
      dialog.findViewById(R.id.download_text_view).performClick();

      // The phone asks for the storage permission, the user grants it, and the service starts.
      ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
      shadowOf(app).grantPermissions(request.requestedPermissions);
      activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
          new int[] {PackageManager.PERMISSION_GRANTED});
      Intent service = shadowOf(app).getNextStartedService();
      Robolectric.buildService(ForegroundService.class, service).create().startCommand(0, 1);
      waitFor(DownloadNotifications.downloads::isEmpty);
      Notification done = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(56);
      assertEquals("Download Completed", done.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

      Uri videos = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
      try (Cursor c = app.getContentResolver().query(videos, new String[] {MediaStore.Video.Media._ID},
          MediaStore.Video.Media.DISPLAY_NAME + " = ?", new String[] {"my snack.mp4"}, null)) {
        assertTrue(c.moveToFirst());
        try (InputStream in = app.getContentResolver().openInputStream(ContentUris.withAppendedId(videos, c.getLong(0)))) {
          assertArrayEquals(Files.readAllBytes(new File(folder, "videos/clip.mp4").toPath()), in.readAllBytes());
        }
      }
    } finally {
      server.stop();
    }
  }

  static void waitFor(BooleanSupplier done) throws InterruptedException {
    long deadline = System.currentTimeMillis() + 10_000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(done.getAsBoolean());
  }
}
