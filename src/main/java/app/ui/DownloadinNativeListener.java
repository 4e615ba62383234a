/*
 * Native ad load-failure listener for DownloadinActivity that hides the rl_add_placeHolder area
 * when loading fails. Unlike DownloadinAdFailListener, it logs nothing.
 */
package app.ui;

import android.view.View;

import c.e.b.b.a.c_2;
import c.e.b.b.a.l;
import com.downloader.videodownloader.playron.DownloadinActivity;

import video.downloader.savevideos.videodownloadmanager.R;

    public class DownloadinNativeListener extends c_2 {
        public final DownloadinActivity activity;

        public DownloadinNativeListener(DownloadinActivity activity) {
            this.activity = activity;
        }

        @Override
        public void c(l loadAdError) {
            activity.findViewById(R.id.rl_add_placeHolder).setVisibility(View.GONE);
        }
    }
