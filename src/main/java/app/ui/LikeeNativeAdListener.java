/*
 * Hides the rl_add_placeHolder view of the held LikeeActivity with GONE and logs a debug line each
 * time callback c receives an l; the view must be in the current layout.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.downloader.videodownloader.playron.LikeeActivity;

import video.downloader.savevideos.videodownloadmanager.R;

public class LikeeNativeAdListener extends c.e.b.b.a.c_2 {
    public final LikeeActivity activity;

    public LikeeNativeAdListener(final LikeeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void c(final c.e.b.b.a.l loadAdError) {
        this.activity.findViewById(R.id.rl_add_placeHolder).setVisibility(View.GONE);
        Log.d("mylog", "onAdFailedToLoad: Native");
    }
}
