package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import app.download.DownloadNotifications;

import java.util.Objects;

/**
 * Plays the video at position in another app, or calls interstitialAd.d once adClickCount reaches
 * adClickCheckCount and an ad is loaded.
 */
public final class VideoItemClickListener implements View.OnClickListener {

    public final DownloadedVideosAdapter adapter;
    public final int position;

    public VideoItemClickListener(DownloadedVideosAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        DownloadedVideosAdapter cl = adapter;
        int i = position;
        Objects.requireNonNull(cl);
        if (DownloadNotifications.adClickCount >= DownloadNotifications.adClickCheckCount
                && cl.activity.interstitialAd != null) {
            cl.activity.pendingView = view;
            cl.activity.interstitialAd.d(cl.activity);
        } else {
            DownloadNotifications.adClickCount++;
            try {
                Log.d("mylog", "onBindViewHolder: " + cl.activity.videoFiles.get(i).getAbsolutePath());
                Intent intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.fromFile(cl.activity.videoFiles.get(i)));
                // setDataAndType replaces the data set by the constructor and adds the type, which
                // an external player needs to match the intent.
                intent.setDataAndType(Uri.fromFile(cl.activity.videoFiles.get(i)), "video/mp4");
                // A file Uri may leave the app only under a VM policy that allows it, as
                // VideoDownloadTask sets.
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                cl.activity.startActivity(intent);
            } catch (Exception e) {
                Log.d("mylog", "onBindViewHolder: " + e.getMessage());
            }
        }
    }
}
