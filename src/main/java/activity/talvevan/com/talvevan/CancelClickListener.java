/*
 * Click handler that cancels the SignatureDialog it was built with, which also closes the dialog.
 */
package activity.talvevan.com.talvevan;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
  final SignatureDialog dialog;

  CancelClickListener(SignatureDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.cancel();
  }
}
