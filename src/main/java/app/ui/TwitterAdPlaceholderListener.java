package app.ui;

import android.view.View;

import com.downloader.videodownloader.playron.TwitterActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import video.downloader.savevideos.videodownloadmanager.R;

/**
 * When the ad fails to load, hides the TwitterActivity placeholder so no empty area stays. Unlike
 * TwitterAdListener, it logs nothing.
 */
public class TwitterAdPlaceholderListener extends AdListener {
    public final TwitterActivity activity;

    public TwitterAdPlaceholderListener(TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError p) {
        activity.findViewById(R.id.rl_add_placeHolder).setVisibility(View.GONE);
    }
}
