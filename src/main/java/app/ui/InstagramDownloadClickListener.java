package app.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import com.downloader.videodownloader.playron.InstagramActivity;

import app.download.DownloadNotifications;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Download button of the URL dialog. It stores the trimmed name and the URL on the activity, then
 * queues the download unless a permission request is sent first.
 */
public final class InstagramDownloadClickListener implements View.OnClickListener {

    public final EditText nameInput;
    public final InstagramActivity instagramActivity;
    public final Dialog dialog;
    public final String videoUrl;

    public InstagramDownloadClickListener(final InstagramActivity instagramActivity,
                                          final Dialog dialog, final EditText nameInput,
                                          final String videoUrl) {

        this.instagramActivity = instagramActivity;
        this.dialog = dialog;
        this.nameInput = nameInput;
        this.videoUrl = videoUrl;
    }

    @Override
    public final void onClick(View v) {

        // Closed before the permission check, so the dialog is gone even when a request is sent.
        dialog.cancel();
        instagramActivity.pendingName = nameInput.getText().toString().trim();
        instagramActivity.pendingUrl = videoUrl;

        // Without write permission, a request goes out, using
        // DownloadNotifications.permissionRequestCode as its code, and the item waits for its result.
        if (ContextCompat.checkSelfPermission(instagramActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(instagramActivity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    DownloadNotifications.permissionRequestCode);
            return;
        }

        // Reached when permission is already granted.
        instagramActivity.addToDownloadQueue();
    }
}
