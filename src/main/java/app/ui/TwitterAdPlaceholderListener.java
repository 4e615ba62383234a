/*
 * Hides TwitterActivity's rl_add_placeHolder view when its callback fires, as TwitterAdListener
 * does but with no log line; the argument is unused.
 */
package app.ui;

import android.view.View;

import com.downloader.videodownloader.playron.TwitterActivity;

import c.e.b.b.a.c_2;
import c.e.b.b.a.l;

import video.downloader.savevideos.videodownloadmanager.R;

public class TwitterAdPlaceholderListener extends c_2 {
    public final TwitterActivity activity;

    public TwitterAdPlaceholderListener(TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(l p) {
        activity.findViewById(R.id.rl_add_placeHolder).setVisibility(View.GONE);
    }
}
