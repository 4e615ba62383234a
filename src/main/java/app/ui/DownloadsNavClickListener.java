/*
 * Main-screen handler for the Downloads entry, sharing the static adClickCount gate with the other
 * listeners. It then opens DownloadedVideosActivity depending on the READ_EXTERNAL_STORAGE state.
 */
package app.ui;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import app.download.DownloadNotifications;

import com.downloader.videodownloader.playron.DownloadedVideosActivity;
import com.downloader.videodownloader.playron.MainActivity;

import java.util.Objects;

public final class DownloadsNavClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DownloadsNavClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = activity;
        Objects.requireNonNull(mainActivity);
        // The count is checked before any permission work. A click that goes to interstitialAd.d
        // neither increments the count nor touches permissions.
        if (DownloadNotifications.adClickCount >= DownloadNotifications.adClickCheckCount && mainActivity.interstitialAd != null) {
            mainActivity.view = view;
            mainActivity.interstitialAd.d(mainActivity);
        } else {
            // Counted before the permission check, so a click that only triggers a permission
            // request still moves toward adClickCheckCount.
            DownloadNotifications.adClickCount++;

            Intent intent;

            // Three outcomes: granted opens DownloadedVideosActivity. Not granted with no
            // rationale flag requests the permission and does not navigate. Not granted with the
            // rationale flag set opens the activity without requesting.
            if (ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

                if (!mainActivity.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    // The request code is DownloadNotifications.permissionRequestCode.
                    ActivityCompat.requestPermissions(mainActivity, permissions, DownloadNotifications.permissionRequestCode);
                } else {
                    intent = new Intent(mainActivity, DownloadedVideosActivity.class);
                    mainActivity.startActivity(intent);
                }

            } else {
                intent = new Intent(mainActivity, DownloadedVideosActivity.class);
                mainActivity.startActivity(intent);
            }
        }
    }

}
