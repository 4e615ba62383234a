/*
 * Delete button handler for a DownloadinActivity list row. Unless the shared ad gate diverts the
 * click, it builds a titleless, non-cancelable confirmation dialog from delete_dialog_box and
 * fills its texts. It wires cancel to DownloadinDialogClickListener and confirm to
 * DownloadinDeleteClickListener, which carries the same position.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.download.DownloadNotifications;
import com.downloader.videodownloader.playron.DownloadinActivity.DownloadinItemHolder;

import video.downloader.savevideos.videodownloadmanager.R;

    public final class DownloadinDeleteDialogClickListener implements View.OnClickListener {
        public final DownloadinItemHolder holder;
        public final int position;

        public DownloadinDeleteDialogClickListener(DownloadinItemHolder holder, int position) {
            this.holder = holder;
            this.position = position;
        }

        @Override
        public final void onClick(View v) {
            DownloadinItemHolder downloadinItemHolder =
                    holder;
            int position1 = position;
            // When the gate is reached, the click goes to interstitialAd and no dialog is built. The
            // counter is raised only when the dialog opens.
            if (DownloadNotifications.adClickCount >= DownloadNotifications.adClickCheckCount && downloadinItemHolder.activity.interstitialAd != null) {
                // pendingView keeps the clicked view. DownloadinAdCallback performs a click on it
                // after the ad closes or fails to show, and with the counter reset to 0 that click
                // re-enters this method and opens the dialog.
                downloadinItemHolder.activity.pendingView = v;
                downloadinItemHolder.activity.interstitialAd.d(downloadinItemHolder.activity);
                return;
            }
            DownloadNotifications.adClickCount += 1;
            final Dialog myDialog = new Dialog(downloadinItemHolder.activity);
            myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back press and outside touches do not dismiss it; the confirm listener cancels it
            // after removing the entry.
            myDialog.setCancelable(false);
            myDialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_white_round_stroked);
            myDialog.setContentView(R.layout.delete_dialog_box);

            TextView heading = (TextView) myDialog.findViewById(R.id.tv_heading);
            TextView tv_description = (TextView) myDialog.findViewById(R.id.tv_description);
            heading.setText(R.string.Remove);
            tv_description.setText(R.string.cancel_download);

            TextView btnCancel = (TextView) myDialog.findViewById(R.id.tv_cancel);
            TextView btnConfirm = (TextView) myDialog.findViewById(R.id.tv_confirm);

            btnConfirm.setText(R.string.confirm);

            // The cancel listener receives only the holder and dialog, not the position.
            btnCancel.setOnClickListener(new DownloadinDialogClickListener(downloadinItemHolder, myDialog));
            // The position is fixed now; the confirm handler removes that index when pressed.
            btnConfirm.setOnClickListener(new DownloadinDeleteClickListener(downloadinItemHolder, position1, myDialog));


            myDialog.show();
        }
    }
