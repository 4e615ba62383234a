/*
 * Handles the download button of FaceBookActivity's naming dialog. It closes the dialog and stores
 * the chosen name and address on the activity. It then queues the download at once if storage
 * write permission is held, and otherwise requests that permission.
 */
package app.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import com.downloader.videodownloader.playron.FaceBookActivity;

import java.util.Objects;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.download.DownloadNotifications;

public final class FaceBookRenameClickListener implements View.OnClickListener {

    public final FaceBookActivity activity;
    public final Dialog dialog;
    public final EditText text;
    public final String url;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(activity);
        dialog.cancel();
        // Name and address are stored before the permission check, so they stay on the activity
        // when the request path returns early. Surrounding whitespace is trimmed, so "  clip "
        // becomes "clip".
        activity.pendingName = text.getText().toString().trim();
        activity.pendingUrl = url;
        // The request code, permissionRequestCode, is echoed back in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, DownloadNotifications.permissionRequestCode);
            return;
        }
        activity.addToDownloadQueue();
    }

    public FaceBookRenameClickListener(FaceBookActivity faceBookActivity, Dialog dialog, EditText text, String url) {
        this.activity = faceBookActivity;
        this.dialog = dialog;
        this.text = text;
        this.url = url;
    }
}
