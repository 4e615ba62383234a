/*
 * Click listener for a dialog of a DownloadinActivity item that either shows the activity's loaded
 * interstitial or closes the dialog, sharing the static click counter in DownloadNotifications
 * with the other listeners.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.downloader.videodownloader.playron.DownloadinActivity;
import c.e.b.b.a.y.a_2;

import java.util.Objects;

import app.download.DownloadNotifications;

public final class DownloadinDialogClickListener implements View.OnClickListener {
    public final DownloadinActivity.DownloadinItemHolder holder;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        DownloadinActivity.DownloadinItemHolder holder = this.holder; Dialog dialog = this.dialog;
        Objects.requireNonNull(holder);
        // Once enough clicks are counted, show the loaded interstitial instead of closing the dialog
        if (DownloadNotifications.adClickCount >= DownloadNotifications.adClickCheckCount) { a_2 interstitialAd = holder.activity.interstitialAd;
            // With no ad loaded, the threshold check falls through, so the count keeps rising past
            // adClickCheckCount until an ad arrives.
            if (interstitialAd != null) {
                // The clicked view is kept on the activity before the ad is shown; on this path
                // the dialog stays open and the counter is not raised.
                holder.activity.pendingView = view;
                interstitialAd.d(holder.activity);
                return;
            }
        }
        DownloadNotifications.adClickCount++; dialog.cancel();
    }

    public DownloadinDialogClickListener(DownloadinActivity.DownloadinItemHolder downloadinItemHolder, Dialog dialog) {
        this.holder = downloadinItemHolder;
        this.dialog = dialog;
    }
}
