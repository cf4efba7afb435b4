/*
 * Handler for ScanDecodeTask's results. It first dismisses the activity's progress dialog for
 * every message. On what 300 it passes the decoded text and activity.scanBitmap to
 * processScanText, and on what 303 it shows the failure text as a long toast.
 */
package activity.talvevan.com.talvevan;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talvevan.core.AppState;

class ScanResultHandler extends Handler {
    final CashZxingFKActivity activity;
    ScanResultHandler(CashZxingFKActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Dismissed before the switch, so any message, including unknown codes, closes the
        // progress dialog.
        activity.progressDialog.dismiss();
        switch (msg.what) {
            case 300:
                String resultString = (String) msg.obj;
                activity.processScanText(resultString, activity.scanBitmap);
                break;
            case 303:
                String failString = (String) msg.obj;
                // Case 303 falls through into default, which only breaks, so nothing more runs
                // after the toast.
                Toast.makeText(AppState.appContext,failString,Toast.LENGTH_LONG).show();
            default:
                break;
        }
    }
}
