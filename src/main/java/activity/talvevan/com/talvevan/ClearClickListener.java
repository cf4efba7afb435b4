/*
 * Wipes the dialog's signature canvas and sets its signed flag back to false, so a cleared pad
 * counts as unsigned again.
 */
package activity.talvevan.com.talvevan;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
  final SignatureDialog dialog;

  ClearClickListener(SignatureDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.signView.clearCanvas();
    dialog.signed = false;
  }
}
