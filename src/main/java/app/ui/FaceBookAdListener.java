package app.ui;

import android.util.Log;
import android.view.View;

import com.downloader.videodownloader.playron.FaceBookActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import video.downloader.savevideos.videodownloadmanager.R;

/**
 * On a failed ad load, hides the FaceBookActivity placeholder so no blank area remains, then logs
 * the failure. Successful loads are not handled.
 */
public class FaceBookAdListener extends AdListener {
    public final FaceBookActivity activity;

    public FaceBookAdListener(FaceBookActivity faceBookActivity) {
        this.activity = faceBookActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError p) {
        activity.findViewById(R.id.rl_add_placeHolder).setVisibility(View.GONE);
        Log.d("mylog", "onAdFailedToLoad: Native");
    }
}
