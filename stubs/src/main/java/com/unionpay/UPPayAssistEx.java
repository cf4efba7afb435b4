// Stand-in for the UnionPay payment plugin's entry point (com.unionpay.UPPayAssistEx). No payment
// service runs here: the stand-in opens the given pay screen (uppay.PayActivity), which answers at
// once that nothing was paid ("pay_result" = "cancel"), the way the plugin reports a payment the
// user left. The answer reaches the caller's onActivityResult.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

    /** Request code the pay screen is started with; its answer comes back under it. */
    public static final int REQUEST_CODE = 10;

    /** Pay result of the last payment started here (what the pay screen answered), for hosts and tests. */
    public static volatile String lastPayResult;
    /** Transaction number (tn) of the last payment started here. */
    public static volatile String lastTn;

    /**
     * Starts the payment of the transaction number {@code tn} in mode {@code mode} ("00" is the
     * production mode) on the pay screen {@code payActivity}. Returns 0 when the screen was started,
     * -1 when there was no activity or transaction number to pay.
     */
    public static int startPayByJAR(Activity activity, Class payActivity, String spId,
            String sysProvider, String tn, String mode) {
        if (activity == null || payActivity == null || tn == null || tn.length() == 0) {
            return -1;
        }
        lastTn = tn;
        lastPayResult = null;
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        intent.putExtra("spId", spId);
        intent.putExtra("sysProvider", sysProvider);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
