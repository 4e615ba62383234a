package app.ui;

import android.app.Dialog;
import android.view.View;

import com.downloader.videodownloader.playron.InstagramActivity;

/**
 * Cancel button. It only closes the dialog and stores no URL or name.
 */
public final class InstagramCancelClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public InstagramCancelClickListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        int intDefault = InstagramActivity.DEFAULT_INT;
        dialog.cancel();
    }
}
