/*
 * Confirm handler of the delete dialog in DownloadedVideosActivity. It deletes the file at
 * position and drops it from videoFiles, shows the empty layout when nothing is left, then
 * refreshes the adapter and closes the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import com.downloader.videodownloader.playron.DownloadedVideosActivity;

import java.io.IOException;

import video.downloader.savevideos.videodownloadmanager.R;

    public final class DeleteVideoConfirmClickListener implements View.OnClickListener {
        public final DownloadedVideosActivity activity;
        public final int position;
        public final Dialog dialog;

        public DeleteVideoConfirmClickListener(DownloadedVideosActivity activity, int position, Dialog dialog) {
            this.activity = activity;
            this.position = position;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View v) {
            activity.videoFiles.get(this.position).delete();
            // If the plain delete left the file in place, it retries through the canonical path.
            // If the file still exists after that, it tries the app's private file store by file
            // name.
            if (activity.videoFiles.get(position).exists()) {
                try {
                    activity.videoFiles.get(this.position).getCanonicalFile().delete();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                if (activity.videoFiles.get(this.position).exists()) {
                    activity.getApplicationContext().deleteFile(activity.videoFiles.get(this.position).getName());
                }
                // The entry leaves the list in both branches, whether or not the file is still on
                // disk.
                activity.videoFiles.remove(this.position);
            } else {
                activity.videoFiles.remove(this.position);
            }

            if (activity.videoFiles.isEmpty()) {
                activity.findViewById(R.id.emtpy_layout).setVisibility(View.VISIBLE);

            }
            activity.adapter.notifyDataSetChanged();

            // The dialog is cancelled only after the list and adapter are updated.
            dialog.cancel();
        }
    }
