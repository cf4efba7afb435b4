/*
 * Payment confirmation dialog that fills in views on the owning activity. The header shows the
 * payee mobile number and the footer the amount, both cut from the activity's resultText between
 * their tags. onCreate stores the views it finds back into activity fields and wires two
 * listeners: the pay button opens the password keyboard and the content area reloads the bank card
 * list. resultText and payTitle must be set on the activity before the dialog is created.
 */
package activity.talvevan.com.talvevan;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.CommonUtils;

public class PaymentDialog extends Dialog {
    final CashZxingFKResultActivity activity;
    Context context;
    public PaymentDialog(CashZxingFKResultActivity activity, Context context, int Id) {
        // The Dialog is built on the given context and theme id, which need not be the activity
        // itself.
        super(context,Id);
        this.activity = activity;
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_dialog);
        activity.headerText = (TextView)findViewById(R.id.headerText);
        activity.footerText = (TextView)findViewById(R.id.footerText);
        activity.headerText.setText("向  "
                + CommonUtils.extractBetween("<mobile>","</mobile>", activity.resultText)
                + "  付款");
        // The text between the amount tags goes to formatCentsToYuan, so it is read as cents.
        activity.footerText.setText("￥:  "
                + CommonUtils.formatCentsToYuan(CommonUtils.extractBetween("<amount>",
                "</amount>", activity.resultText)));

        activity.noteText = (TextView)findViewById(R.id.noteText);
        activity.noteText.setText(activity.payTitle);
        activity.contentLayout = (RelativeLayout)findViewById(R.id.contentLayout);
        activity.payButton = (Button)findViewById(R.id.payButton);
        activity.payButton.setOnClickListener(new PasswordInputClickListener(this));
        // A content-area click re-queries the bank card list and hands the task activity.handler.
        activity.contentLayout.setOnClickListener(new QueryAccountsClickListener(this));
    }
}
