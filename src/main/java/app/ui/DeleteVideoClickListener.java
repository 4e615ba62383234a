/*
 * Handles Delete in a video's menu by opening a confirmation dialog and closing the menu dialog.
 * Cancel goes to DialogCancelListener, and Confirm goes to DeleteVideoConfirmClickListener with
 * the same position and the new dialog.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.downloader.videodownloader.playron.DownloadedVideosActivity;

import java.util.Objects;

import video.downloader.savevideos.videodownloadmanager.R;

public class DeleteVideoClickListener implements View.OnClickListener {
    public final DownloadedVideosActivity activity;
    public final int position;
    public final Dialog dialog;

    public DeleteVideoClickListener(DownloadedVideosActivity activity, int position, Dialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        DownloadedVideosActivity downloadedVideosActivity = activity;

        Objects.requireNonNull(downloadedVideosActivity);
        Dialog dialog = new Dialog(downloadedVideosActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_white_round_stroked);
        dialog.setContentView(R.layout.delete_dialog_box);
        TextView cancelText = dialog.findViewById(R.id.tv_cancel);
        TextView confirmText = dialog.findViewById(R.id.tv_confirm);

        cancelText.setOnClickListener(new DialogCancelListener(dialog));
        // The new confirmation dialog, not the menu in this.dialog, is passed on, so confirming
        // can close the dialog the user is looking at.
        confirmText.setOnClickListener(new DeleteVideoConfirmClickListener(downloadedVideosActivity, position, dialog));

        dialog.show();
        // In the framework's Dialog, setCanceledOnTouchOutside(true) also turns cancelable back
        // on, undoing the setCancelable(false) above.
        dialog.setCanceledOnTouchOutside(true);

        // this.dialog is the menu that created this listener. It is cancelled only after the
        // confirmation is showing.
        this.dialog.cancel();
    }
}
