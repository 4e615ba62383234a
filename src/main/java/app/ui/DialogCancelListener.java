/*
 * Cancel button handler that only cancels the dialog it was built with and changes nothing else.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

    public final class DialogCancelListener implements View.OnClickListener {
        public final Dialog dialog;

        public DialogCancelListener(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View v) {
            dialog.cancel();
        }
    }
