/*
 * Hides the activity's rl_add_placeHolder view when its callback fires, as FaceBookAdListener does
 * but without writing a log line; the argument is ignored.
 */
package app.ui;

import android.view.View;

import com.downloader.videodownloader.playron.FaceBookActivity;

import c.e.b.b.a.c_2;
import c.e.b.b.a.l;

import video.downloader.savevideos.videodownloadmanager.R;

public class FaceBookAdPlaceholderListener extends c_2 {
    public final FaceBookActivity activity;

    public FaceBookAdPlaceholderListener (FaceBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(l p) {
        activity.findViewById(R.id.rl_add_placeHolder).setVisibility(View.GONE);
    }
}
