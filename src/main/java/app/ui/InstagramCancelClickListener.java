/*
 * Click listener that cancels the dialog given to its constructor each time its view is clicked.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

public final class InstagramCancelClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public InstagramCancelClickListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        dialog.cancel();
    }
}
