/*
 * Completes the share flow started by ShareVideoClickListener. Once the scanner reports the file's
 * Uri, it builds an ACTION_SEND intent and opens a chooser.
 */
package app.ui;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.downloader.videodownloader.playron.DownloadedVideosActivity;

import video.downloader.savevideos.videodownloadmanager.R;

public class ShareVideoScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final DownloadedVideosActivity activity;

    public ShareVideoScanListener(DownloadedVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // uri comes from the scanner and is null if the scan failed; it is put into EXTRA_STREAM
        // unchanged.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        // The text names the app through R.string.app_name and adds a store listing address built
        // from the running package name.
        intent.putExtra(Intent.EXTRA_TEXT, "Video shared using \n\n" + activity.getResources().getString(R.string.app_name) + "\n\n"

                + "https://play.google.com/store/apps/details?id="

                + activity.getApplicationContext().getPackageName());

        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        DownloadedVideosActivity downloadedVideosActivity = activity;
        // createChooser shows the "Share Video" picker on each share, rather than using a
        // remembered default app.
        downloadedVideosActivity.startActivity(Intent.createChooser(intent, "Share Video"));

    }
}
