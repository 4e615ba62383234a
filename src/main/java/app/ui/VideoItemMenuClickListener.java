/*
 * Click handler for a video row's options button in DownloadedVideosActivity. It is gated by the
 * static DownloadNotifications.adClickCount shared with the other listeners, and otherwise builds
 * the menu dialog whose Share and Delete handlers get this position.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import app.download.DownloadNotifications;

import com.downloader.videodownloader.playron.DownloadedVideosActivity;

import java.util.Objects;

import video.downloader.savevideos.videodownloadmanager.R;

/**
 * Opens the Share/Delete menu for the video at position, unless adClickCount has reached adClickCheckCount
 * with an interstitialAd loaded, which sends the click to interstitialAd.d.
 */
public final class VideoItemMenuClickListener implements View.OnClickListener {

    public final DownloadedVideosAdapter adapter;
    public final int position;

    public VideoItemMenuClickListener(DownloadedVideosAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        DownloadedVideosAdapter cl = adapter;
        int i = position;
        Objects.requireNonNull(cl);
        // Example with adClickCheckCount 2: two menu opens raise the count to 2. The third click
        // calls interstitialAd.d if an ad is stored; otherwise it opens the menu again.
        if (DownloadNotifications.adClickCount >= DownloadNotifications.adClickCheckCount
                && cl.activity.interstitialAd != null) {
            // The ad callback later replays this click via pendingView.performClick(), which
            // reopens the menu.
            cl.activity.pendingView = view;
            cl.activity.interstitialAd.d(cl.activity);
        } else {
            DownloadNotifications.adClickCount++;

            DownloadedVideosActivity activity = cl.activity;
            Objects.requireNonNull(activity);
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_white_round_stroked);
            dialog.setContentView(R.layout.downloaded_menu_layout);
            // Overridden by setCanceledOnTouchOutside(true) after show, which makes the dialog
            // cancelable again.
            dialog.setCancelable(false);
            View lyShare = dialog.findViewById(R.id.ly_share);
            View lyDelete = dialog.findViewById(R.id.ly_delete);

            // The menu dialog is passed down so each handler can close it: Share cancels it at
            // once, and Delete cancels it after showing its confirmation.
            lyShare.setOnClickListener(new ShareVideoClickListener(activity, i, dialog));
            lyDelete.setOnClickListener(new DeleteVideoClickListener(activity, i, dialog));

            dialog.show();
            dialog.setCanceledOnTouchOutside(true);
        }
    }

}
