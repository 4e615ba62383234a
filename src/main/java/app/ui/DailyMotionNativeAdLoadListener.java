/*
 * On callback c, hides the rl_add_placeHolder view of the held DailyMotionActivity with GONE so it
 * no longer occupies layout space; the l argument is ignored and nothing is logged.
 */
package app.ui;

import android.view.View;

import com.downloader.videodownloader.playron.DailyMotionActivity;

import video.downloader.savevideos.videodownloadmanager.R;

public class DailyMotionNativeAdLoadListener extends c.e.b.b.a.c_2 {
    public final DailyMotionActivity activity;

    public DailyMotionNativeAdLoadListener(final DailyMotionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void c(final c.e.b.b.a.l loadAdError) {
        this.activity.findViewById(R.id.rl_add_placeHolder).setVisibility(View.GONE);
    }
}
