package app.ui;

import android.view.View;

import com.downloader.videodownloader.playron.DownloadedVideosActivity;

import video.downloader.savevideos.videodownloadmanager.R;

    /**
     * Posted to the UI thread after a reload. It refreshes the list, and shows the empty layout
     * (never hiding it) or, with videos listed, loads the native ad.
     */
    public final class EmptyLayoutRunnable implements Runnable {
        public final DownloadedVideosActivity activity;

        public EmptyLayoutRunnable(DownloadedVideosActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            if (activity.videoFiles.isEmpty()) {
                activity.findViewById(R.id.emtpy_layout).setVisibility(View.VISIBLE);
            } else {
                activity.loadNativeAd();
            }
            activity.adapter.notifyDataSetChanged();
        }
    }
