/*
 * Handles the download button of SnackVideoActivity's naming dialog. It closes the dialog and
 * records the chosen name and address on the activity. It then starts the download service right
 * away when storage write permission is held, and otherwise asks for that permission.
 */
package app.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import com.downloader.videodownloader.playron.SnackVideoActivity;

import java.util.Objects;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.download.DownloadNotifications;

public final class SnackVideoRenameClickListener implements View.OnClickListener {
    public final SnackVideoActivity activity;
    public final Dialog dialog;
    public final EditText editText;
    public final String url;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        dialog.cancel();
        // Both values are written before the permission check, so they are still on the activity
        // after the early return of the request path. The name is trimmed, so " video1 " is stored
        // as "video1".
        activity.pendingName = editText.getText().toString().trim();
        activity.pendingUrl = url;
        // The request code, permissionRequestCode, is what comes back in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, DownloadNotifications.permissionRequestCode);
            return;
        }
        activity.startDownloadService();
    }

    public SnackVideoRenameClickListener(SnackVideoActivity snackVideoActivity, Dialog dialog, EditText editText, String url) {
        this.activity = snackVideoActivity;
        this.dialog = dialog;
        this.editText = editText;
        this.url = url;
    }
}
