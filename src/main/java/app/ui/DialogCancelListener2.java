/*
 * Click listener that cancels the Dialog given at construction, whichever view was clicked.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

public final class DialogCancelListener2 implements View.OnClickListener {
  public final Dialog dialog;

  public DialogCancelListener2(final Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(final View view) {
    this.dialog.cancel();
  }
}
