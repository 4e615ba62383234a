/*
 * The outcome is one of three: the naming dialog, a "Failed" toast or a "Please Check Url" toast.
 * Each calls toggleLoadingScreen once before the user sees the result.
 */
package app.ui;

import android.app.Dialog;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.downloader.videodownloader.playron.DailyMotionActivity;
import com.downloader.videodownloader.playron.TwitterActivity;

import org.apache.commons.io.FilenameUtils;

import java.net.MalformedURLException;
import java.net.URL;

import video.downloader.savevideos.videodownloadmanager.R;

/**
 * Answer of TwitterActivity's page request. It finds the og:video address on the page and offers
 * the naming dialog; without a video, or when the request fails, it hides the loading screen and
 * shows a toast.
 */
public class TwitterCallback implements Response.Listener<String>, Response.ErrorListener {
    public final TwitterActivity activity;

    public TwitterCallback(TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String html) {
        if (html != null) {
            // The pattern needs property before content, both double-quoted; the captured group is
            // the content value.
            String videoUrl = DailyMotionActivity.extractFirstGroup(html, "property=\"og:video\" content=\"([^\"]+)\"");
            // Only an address containing ".mp4" opens the dialog; any other falls through to the
            // "Failed" toast.
            if (videoUrl.contains(".mp4")) {
                activity.toggleLoadingScreen();
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so back presses and outside touches leave the dialog open.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_box_download_video);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_blue_round);
                TextView cancel = dialog.findViewById(R.id.tv_cancel);
                TextView download = dialog.findViewById(R.id.download_text_view);
                EditText nameField = dialog.findViewById(R.id.et_video_name);
                try {
                    // Prefills the name with the last path segment, so a path of /v/clip.mp4 gives
                    // "clip.mp4". A malformed address leaves the field empty, and the dialog is
                    // still shown.
                    nameField.setText(FilenameUtils.getName(new URL(videoUrl).getPath()));
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                cancel.setOnClickListener(new TwitterCancelClickListener(dialog));
                download.setOnClickListener(new TwitterDownloadClickListener(activity, dialog, nameField, videoUrl));
                dialog.show();
                return;
            }
        }
        activity.toggleLoadingScreen();
        Toast.makeText(activity, "Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.toggleLoadingScreen();
        Toast.makeText(activity, "Please Check Url", Toast.LENGTH_SHORT).show();
    }
}
