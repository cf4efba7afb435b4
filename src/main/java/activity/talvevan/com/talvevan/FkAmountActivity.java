/*
 * Payment screen for paying the stored user account, driven by a '|'-separated 'result' extra from
 * the launching intent. The third field chooses the mode: '0' shows the amount entry layout, and
 * any other value is shown as a fixed, formatted amount, each mode putting the user image in a
 * different ImageView. Pay starts a PaymentTask with either the fixed amount plus the fourth
 * field, or the validated, parsed typed amount. The back view and the back key both reuse the
 * incoming intent to open CashMainActivity and then finish the tracked activities.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.model.ResponseCache;
import com.talvevan.model.info.UserInfo;
import com.talvevan.task.PaymentTask;
import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FkAmountActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleText, amountText, subtitleText;
    private LinearLayout layoutC, layoutD;
    private ImageView qrImageView, codeImageView;
    private RelativeLayout backLayout;
    private EditText amountInput;
    private Button payButton;
    private Intent intent;
    /**
     * Holds the raw 'result' extra. It must be non-null and have at least three '|' fields, four
     * in fixed-amount mode, or the indexing below throws.
     */
    String resultData = "";
    String[] payParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        GlobalInfo.currentActivity = this;
        GlobalInfo.context = this;
        // Registered in payActivities, besides overwriting the shared current activity and
        // context.
        GlobalInfo.payActivities.add(this);
        setTitleText("付款");
        initViews();
    }

    /*
     * 初始化视图
     */
    public void initViews() {
        intent = getIntent();
        resultData = getIntent().getStringExtra("result");
        backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        backLayout.setOnClickListener(this);
        // For example, 'a|b|0' enters input mode, while 'a|b|1250|c' shows a fixed amount
        // formatted from '1250' and later pays with 'c' as the fourth field.
        payParams = resultData.split("\\|");
        layoutC = (LinearLayout) findViewById(R.id.ll_input_amount);
        layoutD = (LinearLayout) findViewById(R.id.ll_fixed_amount);
        titleText = (TextView) findViewById(R.id.tv_title);
        subtitleText = (TextView) findViewById(R.id.tv_subtitle);
        amountText = (TextView) findViewById(R.id.tv_amount);
        amountInput = (EditText) findViewById(R.id.et_amount);
        // Title and subtitle get identical text: the account passed through maskText with 3 and 4.
        titleText.setText("向" + CommonUtils.maskText(UserInfo.getAccount(), 3, 4) + "付款");
        subtitleText.setText("向" + CommonUtils.maskText(UserInfo.getAccount(), 3, 4) + "付款");
        qrImageView = (ImageView) findViewById(R.id.iv_logo);
        codeImageView = (ImageView) findViewById(R.id.iv_code);
        if (payParams[2].equals("0")) {
            layoutC.setVisibility(View.VISIBLE);
            layoutD.setVisibility(View.GONE);
            ImageLoader.getInstance().displayImage(UserInfo.getImageUrl(), codeImageView);
        } else {
            amountText.setText("￥" + CommonUtils.formatAmount(payParams[2]));
            layoutC.setVisibility(View.GONE);
            layoutD.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(UserInfo.getImageUrl(), qrImageView);
        }
        payButton = (Button) findViewById(R.id.btn_pay);
        payButton.setOnClickListener(this);
        CommonUtils.setupAmountInput(amountInput);
    }

    @Override
    public void onClick(View view) {
        if (!CommonUtils.isClickAllowed()) {
            return;
        }
        if (view == backLayout) {
            // The incoming intent, extras included, is retargeted rather than a new intent built.
            intent.setClass(GlobalInfo.context, CashMainActivity.class);
            CommonUtils.launch(intent);
            CommonUtils.finishActivities();
        } else if (view == payButton) {
            // Fixed mode sends the amount field in both amount positions plus the fourth field.
            // Input mode sends the parsed typed amount twice and an empty string in that position.
            if(!payParams[2].equals("0")) {
                new PaymentTask(ResponseCache.getMerchantNo(), "06", UserInfo.getAccount(),
                        payParams[2], "1", payParams[2], "", payParams[3], "20", true, true).execute();
            } else
            {
                // The task starts only when the check passes. The two strings are the messages for
                // an empty amount and a badly formatted one.
                if(CommonUtils.checkAmountInput(amountInput,"请输入付款金额","您输入的付款金额格式有误，请重新输入"))
                    new PaymentTask(ResponseCache.getMerchantNo(), "06", UserInfo.getAccount(),
                            CommonUtils.parseAmount(amountInput.getText().toString().trim()), "1", CommonUtils.parseAmount(amountInput.getText().toString().trim()), "", "", "20", true, true).execute();
            }
        }
    }

    /*
     * 物理操作键的事件处理 (non-Javadoc)
     *
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press, with repeat count 0, navigates and held-key repeats are ignored.
        // False is returned either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            intent.setClass(GlobalInfo.context, CashMainActivity.class);
            CommonUtils.launch(intent);
            CommonUtils.finishActivities();
        }
        return false;
    }
}
