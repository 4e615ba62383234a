/*
 * Handles Share in a video's menu. It starts a media scan of the file at position, whose
 * completion goes to ShareVideoScanListener, and closes the menu dialog straight away.
 */
package app.ui;

import android.app.Dialog;
import android.media.MediaScannerConnection;
import android.view.View;

import com.downloader.videodownloader.playron.DownloadedVideosActivity;

import java.util.Objects;

public class ShareVideoClickListener implements View.OnClickListener {

    public final DownloadedVideosActivity activity;
    public final int position;
    public final Dialog dialog;

    public ShareVideoClickListener(DownloadedVideosActivity activity, int position, Dialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        DownloadedVideosActivity downloadedVideosActivity = activity;
        String[] paths = new String[]{downloadedVideosActivity.videoFiles.get(position).getAbsolutePath()};

        Objects.requireNonNull(downloadedVideosActivity);
        // The scan runs asynchronously; a null mime type array lets the scanner infer the type
        // from the file extension. Sharing waits for onScanCompleted, which supplies the Uri to
        // send.
        MediaScannerConnection.scanFile(downloadedVideosActivity, paths, null, new ShareVideoScanListener(downloadedVideosActivity));

        // Cancelled without waiting for the scan, so the menu closes even if sharing never
        // follows.
        dialog.cancel();
    }

}
