/*
 * Native ad load-failure listener for SnackVideoActivity that hides the rl_add_placeHolder area
 * when loading fails. Unlike SnackVideoAdFailListener, it logs nothing.
 */
package app.ui;

import android.view.View;

import c.e.b.b.a.c_2;
import c.e.b.b.a.l;
import com.downloader.videodownloader.playron.SnackVideoActivity;

import video.downloader.savevideos.videodownloadmanager.R;

    public class SnackVideoNativeFailListener extends c_2 {
        public final SnackVideoActivity activity;

        public SnackVideoNativeFailListener(SnackVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void c(l loadAdError) {
            activity.findViewById(R.id.rl_add_placeHolder).setVisibility(View.GONE);
        }
    }
