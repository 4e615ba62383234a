package app.ui;

import android.app.Dialog;
import android.view.View;

import com.downloader.videodownloader.playron.SnackVideoActivity;

/**
 * Cancels the held dialog on any click, whichever view was tapped.
 */
public final class SnackVideoDialogCancelListener implements View.OnClickListener {

    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        int i = SnackVideoActivity.initialValue;
        dialog.cancel();
    }

    public SnackVideoDialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
