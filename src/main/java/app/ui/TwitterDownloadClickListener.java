package app.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import com.downloader.videodownloader.playron.TwitterActivity;

import app.download.DownloadNotifications;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Download button of the URL dialog. It stores the trimmed name and the URL on the activity, then
 * starts the download service unless a permission request is sent first.
 */
public final class TwitterDownloadClickListener implements View.OnClickListener {

    public final EditText nameInput;
    public final TwitterActivity twitterActivity;
    public final Dialog dialog;
    public final String videoUrl;

    public TwitterDownloadClickListener(final TwitterActivity twitterActivity,
                                        final Dialog dialog, final EditText nameInput,
                                        final String videoUrl) {
        this.twitterActivity = twitterActivity;
        this.dialog = dialog;
        this.nameInput = nameInput;
        this.videoUrl = videoUrl;
    }

    @Override
    public final void onClick(View v) {

       // Closed before the permission check, so the dialog is gone even when a request is sent.
       dialog.cancel();
        twitterActivity.pendingName = nameInput.getText().toString().trim();
        twitterActivity.pendingUrl = videoUrl;

        // Without write permission, a request goes out, using
        // DownloadNotifications.permissionRequestCode as its code, and the service waits for its result.
        if (ContextCompat.checkSelfPermission(twitterActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(twitterActivity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    DownloadNotifications.permissionRequestCode);
            return;
        }

        twitterActivity.startDownloadService();
    }
}
