/*
 * Hides the view with id rl_add_placeHolder on the held BackActivity and logs a debug line
 * whenever callback c is invoked with an l.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.downloader.videodownloader.playron.BackActivity;

import video.downloader.savevideos.videodownloadmanager.R;

public class BackNativeAdListener extends c.e.b.b.a.c_2 {
    public final BackActivity activity;

    public BackNativeAdListener(final BackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void c(final c.e.b.b.a.l loadAdError) {
        // The view is looked up on every call, so it must exist in the activity's current layout;
        // otherwise findViewById returns null and this line throws.
        this.activity.findViewById(R.id.rl_add_placeHolder).setVisibility(View.GONE);
        Log.d("mylog", "onAdFailedToLoad: Native");
    }
}
