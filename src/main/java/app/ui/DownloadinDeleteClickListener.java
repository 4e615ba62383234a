/*
 * Confirm handler of the remove-download dialog in DownloadinActivity. Past the shared ad gate, it
 * removes the entry from DownloadNotifications.downloads and keeps DownloadTask.currentIndex and
 * currentItem in step with the shorter list. When nothing is left, it shows the empty layout and
 * stops ForegroundService, then refreshes the shared adapter and cancels the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.download.DownloadNotifications;
import com.downloader.videodownloader.playron.DownloadinActivity.DownloadinItemHolder;
import com.downloader.videodownloader.playron.ForegroundService;

import video.downloader.savevideos.videodownloadmanager.R;

    public final class DownloadinDeleteClickListener implements View.OnClickListener {
        public final DownloadinItemHolder holder;
        public final int position;
        public final Dialog dialog;

        public DownloadinDeleteClickListener(DownloadinItemHolder holder, int position, Dialog dialog) {
            this.holder = holder;
            this.position = position;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View v) {
            DownloadinItemHolder downloadinItemHolder =
                    holder;
            int position1 = position;
            Dialog myDialog = dialog;
            // When the gate diverts the click, the dialog stays open and no entry is removed.
            if (DownloadNotifications.adClickCount >= DownloadNotifications.adClickCheckCount && downloadinItemHolder.activity.interstitialAd != null) {
                downloadinItemHolder.activity.pendingView = v;
                downloadinItemHolder.activity.interstitialAd.d(downloadinItemHolder.activity);
                return;
            }
            DownloadNotifications.adClickCount += 1;
            DownloadNotifications.downloads.remove(position1);
            if (DownloadTask.currentIndex == position1) DownloadTask.currentItem = null;
            // Entries after the removed one shift down by one, so the index follows them. For
            // example, with downloads [A, B, C], currentIndex 2 and position 1, the list becomes
            // [A, C] and currentIndex 1 still points at C.
            if (!DownloadNotifications.downloads.isEmpty() && DownloadTask.currentIndex >= position1)
                DownloadTask.currentIndex--;
            // On an empty list the index is not adjusted above; instead the current item is
            // cleared and the service stopped.
            if (DownloadNotifications.downloads.isEmpty()) {
                downloadinItemHolder.activity.findViewById(R.id.emtpy_layout).setVisibility(View.VISIBLE);
                DownloadTask.currentItem = null;
                downloadinItemHolder.activity.stopService(new Intent(downloadinItemHolder.activity, ForegroundService.class));
            }
            DownloadNotifications.adapter.notifyDataSetChanged();

            myDialog.cancel();
        }
    }
