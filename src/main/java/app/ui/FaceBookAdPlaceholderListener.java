package app.ui;

import android.view.View;

import com.downloader.videodownloader.playron.FaceBookActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import video.downloader.savevideos.videodownloadmanager.R;

/**
 * When the ad fails to load, hides the FaceBookActivity placeholder so no empty area stays. Unlike
 * FaceBookAdListener, it logs nothing.
 */
public class FaceBookAdPlaceholderListener extends AdListener {
    public final FaceBookActivity activity;

    public FaceBookAdPlaceholderListener (FaceBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError p) {
        activity.findViewById(R.id.rl_add_placeHolder).setVisibility(View.GONE);
    }
}
