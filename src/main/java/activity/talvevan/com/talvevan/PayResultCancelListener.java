/*
 * When a dialog it is set on is cancelled, dismisses NfcPayResultActivity's loadingDialog,
 * whichever dialog reported the cancel.
 */
package activity.talvevan.com.talvevan;

import android.content.DialogInterface;

class PayResultCancelListener implements DialogInterface.OnCancelListener {
    final NfcPayResultActivity activity;

    PayResultCancelListener(NfcPayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        activity.loadingDialog.dismiss();
    }
}
