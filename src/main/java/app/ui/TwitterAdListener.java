package app.ui;

import android.util.Log;
import android.view.View;

import com.downloader.videodownloader.playron.TwitterActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import video.downloader.savevideos.videodownloadmanager.R;

/**
 * When the ad fails to load, hides the TwitterActivity placeholder so no blank area remains, then
 * logs the failure. Successful loads are ignored.
 */
public class TwitterAdListener extends AdListener {
    public final TwitterActivity activity;

    public TwitterAdListener(TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError p) {
        activity.findViewById(R.id.rl_add_placeHolder).setVisibility(View.GONE);
        Log.d("mylog", "onAdFailedToLoad: Native");
    }
}
