/*
 * Order payment screen that reads the name, amount, account and image URL from the static
 * OrderInfo rather than from intent extras. It always hides the amount entry layout and shows the
 * fixed amount. Pay starts a PaymentTask with code '05' and the order amount in both amount
 * positions.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.model.ResponseCache;
import com.talvevan.model.info.OrderInfo;
import com.talvevan.task.PaymentTask;
import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FkOrderActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleText, amountText, subtitleText;
    private LinearLayout layoutA, layoutB;
    private ImageView qrImageView;
    private RelativeLayout backLayout;
    private EditText amountInput;
    private Button payButton;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the activity_order layout with FkAmountActivity, so the same view IDs are looked
        // up.
        setContentView(R.layout.activity_order);
        GlobalInfo.currentActivity = this;
        GlobalInfo.context = this;
        setTitleText("付款");
        initViews();
    }

    /*
     * 初始化视图
     */
    public void initViews() {
        intent = getIntent();
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        backLayout.setOnClickListener(this);
        layoutA = (LinearLayout) findViewById(R.id.ll_input_amount);
        layoutB = (LinearLayout) findViewById(R.id.ll_fixed_amount);
        titleText = (TextView) findViewById(R.id.tv_title);
        subtitleText = (TextView) findViewById(R.id.tv_subtitle);
        amountText = (TextView) findViewById(R.id.tv_amount);
        amountInput = (EditText) findViewById(R.id.et_amount);
        // The entry layout is always hidden, because the amount comes from OrderInfo and is never
        // typed.
        layoutA.setVisibility(View.GONE);
        layoutB.setVisibility(View.VISIBLE);
        payButton = (Button) findViewById(R.id.btn_pay);
        payButton.setOnClickListener(this);
        qrImageView = (ImageView) findViewById(R.id.iv_logo);
        ImageLoader.getInstance().displayImage(OrderInfo.getImageUrl(), qrImageView);
        // Masked with 3 and 0, unlike the 3 and 4 used on the account in FkAmountActivity.
        subtitleText.setText("为" + CommonUtils.maskText(OrderInfo.getName(), 3, 0) + "付款");
        amountText.setText("￥" + CommonUtils.formatAmount(OrderInfo.getAmount()));
    }

    @Override
    public void onClick(View view) {
        if (!CommonUtils.isClickAllowed()) {
            return;
        }
        // Back only launches CashMainActivity with the incoming intent. Unlike FkAmountActivity,
        // it does not call finishActivities, and this class has no onKeyDown override.
        if (view == backLayout) {
            intent.setClass(GlobalInfo.context, CashMainActivity.class);
            CommonUtils.launch(intent);
        } else if (view == payButton) {
            // No input check runs, since the amount comes straight from OrderInfo. Empty strings
            // fill the position where FkAmountActivity passes its fourth field.
            new PaymentTask(ResponseCache.getMerchantNo(), "05", OrderInfo.getAccount(),
                    OrderInfo.getAmount(), "1", OrderInfo.getAmount(), "", "", "20", true, true).execute();
        }
    }
}
