/*
 * When its callback fires, hides the activity's rl_add_placeHolder view so the empty ad slot takes
 * no space, and logs "onAdFailedToLoad: Native"; the argument is ignored.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.downloader.videodownloader.playron.FaceBookActivity;

import c.e.b.b.a.c_2;
import c.e.b.b.a.l;

import video.downloader.savevideos.videodownloadmanager.R;

public class FaceBookAdListener extends c_2 {
    public final FaceBookActivity activity;

    public FaceBookAdListener(FaceBookActivity faceBookActivity) {
        this.activity = faceBookActivity;
    }

    @Override
    public void c(l p) {
        activity.findViewById(R.id.rl_add_placeHolder).setVisibility(View.GONE);
        Log.d("mylog", "onAdFailedToLoad: Native");
    }
}
