/*
 * Volley error listener for InstagramActivity. Any failed request toggles the activity's loading
 * screen and shows a short "Please Check Url" toast, so the user sees both the loading state
 * change and the reason.
 */
package app.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.downloader.videodownloader.playron.InstagramActivity;

public final class InstagramErrorListener implements Response.ErrorListener {

    public final InstagramActivity activity;

    public InstagramErrorListener(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {

        InstagramActivity instagramActivity = activity;
        instagramActivity.toggleLoadingScreen();
        Toast.makeText(instagramActivity, "Please Check Url", Toast.LENGTH_SHORT).show();
    }
}
