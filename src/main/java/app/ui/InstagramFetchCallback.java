/*
 * Handles the page text returned by a Volley request for an InstagramActivity. It pulls the
 * content URL of the first og:video meta tag out of the HTML with
 * DailyMotionActivity.extractFirstGroup. When that URL contains ".mp4", it shows a non-cancelable
 * naming dialog whose cancel and download buttons are wired to InstagramCancelClickListener and
 * InstagramDownloadClickListener. A null response or any other URL ends in a "Failed" toast, and
 * toggleLoadingScreen runs once on either branch.
 */
package app.ui;

import android.app.Dialog;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.downloader.videodownloader.playron.DailyMotionActivity;
import com.downloader.videodownloader.playron.InstagramActivity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

import org.apache.commons.io.FilenameUtils;

import video.downloader.savevideos.videodownloadmanager.R;

public final class InstagramFetchCallback implements Response.Listener {
  public final InstagramActivity activity;

  public InstagramFetchCallback(final InstagramActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(final Object url) {
    final InstagramActivity activity = this.activity;
    final String html = (String) url;

    Objects.requireNonNull(activity);
    // The group captures the quoted value after content=, meaning any run of non-quote characters,
    // so the match stops at the closing quote.
    final String pattern = "property=\"og:video\" content=\"([^\"]+)\"";
    if (html != null) {
      final String videoUrl = DailyMotionActivity.extractFirstGroup(html, pattern);
      if (videoUrl.contains(".mp4")) {
        activity.toggleLoadingScreen();
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_box_download_video);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_blue_round);
        final TextView cancel = dialog.findViewById(R.id.tv_cancel);
        final TextView download = (TextView) dialog.findViewById(R.id.download_text_view);
        final EditText nameField = (EditText) dialog.findViewById(R.id.et_video_name);
        try {
          final URL url2 = new URL(videoUrl);
          final String urlPath = url2.getPath();
          // The file name is taken from the URL path with any query dropped, e.g. a path of
          // /v/clip.mp4 gives clip.mp4, which becomes the suggested name in the field.
          final String fileName = FilenameUtils.getName(urlPath);
          nameField.setText(FilenameUtils.getName(fileName));
        }
        catch (MalformedURLException e) {
          e.printStackTrace();
        }
        cancel.setOnClickListener(new InstagramCancelClickListener(dialog));
        download.setOnClickListener(new InstagramDownloadClickListener(activity, dialog, nameField, videoUrl));
        dialog.show();
        return;
      }
    }
    activity.toggleLoadingScreen();
    Toast.makeText(activity, "Failed", Toast.LENGTH_SHORT).show();
  }
}
