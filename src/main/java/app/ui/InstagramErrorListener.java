package app.ui;

import android.widget.Toast;

import com.downloader.videodownloader.playron.InstagramActivity;

/**
 * On a request error, toggles the loading screen and shows a short toast asking the user to check
 * the URL.
 */
public final class InstagramErrorListener implements c.a.b.o.a_2 {

    public final InstagramActivity activity;

    public InstagramErrorListener(InstagramActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(c.a.b.s error) {

        InstagramActivity instagramActivity = activity;
        instagramActivity.toggleLoadingScreen();
        Toast.makeText(instagramActivity, "Please Check Url", Toast.LENGTH_SHORT).show();
    }
}
