/*
 * Handles the download button of a LikeeActivity naming dialog. It cancels the dialog and stores
 * the trimmed name and the URL on the activity as pendingName and pendingUrl. It then either calls
 * addToDownloadQueue directly or, when WRITE_EXTERNAL_STORAGE is not yet granted, asks for it and
 * stops.
 */
package app.ui;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import app.download.DownloadNotifications;

import com.downloader.videodownloader.playron.LikeeActivity;

import java.util.Objects;

public final class DownloadClickListener implements View.OnClickListener {
  public final Dialog dialog;
  public final EditText nameField;
  public final LikeeActivity likeeActivity;
  public final String url;

  public DownloadClickListener(final LikeeActivity activity, final Dialog dialog, final EditText nameField, final String url) {
    super();
    this.likeeActivity = activity;
    this.dialog = dialog;
    this.nameField = nameField;
    this.url = url;
  }

  @Override
  public final void onClick(final View view) {
    final LikeeActivity activity = this.likeeActivity;
    final Dialog dialog = this.dialog;
    final EditText nameField = this.nameField;
    final String url = this.url;
    Objects.requireNonNull(activity);
    dialog.cancel();
    // Both fields are set before the permission branch, so they are already on the activity
    // whichever path runs, including when the queueing has to wait for the permission result.
    activity.pendingName = nameField.getText().toString().trim();
    activity.pendingUrl = url;
    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      final String[] array = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
      // The request is tagged with DownloadNotifications.permissionRequestCode so the activity's
      // permission result can be matched to it; nothing is queued on this path.
      ActivityCompat.requestPermissions(activity, array, DownloadNotifications.permissionRequestCode);
      return;
    }
    activity.addToDownloadQueue();
  }
}
