// Stand-in for the UnionPay plugin's pay screen (com.unionpay.uppay.PayActivity). There is no
// payment service behind it: it answers the transaction it was given as not paid, cancelled by
// the user ("pay_result" = "cancel"), and closes, so the app's own result path takes over.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.unionpay.UPPayAssistEx;

public class PayActivity extends Activity {

    public static final String RESULT_CANCEL = "cancel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent answer = new Intent();
        answer.putExtra("pay_result", RESULT_CANCEL);
        answer.putExtra("tn", getIntent().getStringExtra("tn"));
        UPPayAssistEx.lastPayResult = RESULT_CANCEL;
        setResult(RESULT_CANCELED, answer);
        finish();
    }
}
