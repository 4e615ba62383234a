/*
 * Cancels the dialog given at construction on any click; the clicked view is not used.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

public final class SnackVideoDialogCancelListener implements View.OnClickListener {

    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.cancel();
    }

    public SnackVideoDialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
