/*
 * Second step of a withdrawal. It reads the pay password, entry type and card number from the
 * launching intent, plus the cent amounts CashActivity's submit left in AppState. It requests an
 * SMS code for the masked account as soon as it opens. Submit sends the hashed code with those
 * values in BalanceWithdrawTask. The countdown button requests a new code only while
 * AppState.isPaying is true. Back, from the key or the title bar, returns result 3000 with the
 * launching intent and finishes.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.model.ResponseCache;
import com.talvevan.task.BalanceWithdrawTask;
import com.talvevan.task.CheckCodeTask;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.CryptoUtil;

public class CashCheckCoodActivity extends BaseActivity implements View.OnClickListener  {
    private EditText codeInput;
    private Button countdownButton,submitButton;
    private RelativeLayout backLayout;
    private String cachedCode = "";
    Intent intent;
    private TextView phoneText;
    private String phoneNumber = "";
    private String cachedText = "";
    private boolean codeSent = false;
    private String payPassword = "";

    private String cachedCardNo = "";
    private String enterType = "";
    private String bankCardNo;

    private void initViews() {
        intent = new Intent();
        intent = getIntent();
        TextView tipTitleText = ((TextView) findViewById(R.id.tv_app_loading_text));
        tipTitleText.setText("提现");
        // The SMS code goes to the logged-in account from ResponseCache.transactionLog, not to a
        // number typed on this screen.
        phoneNumber = ResponseCache.transactionLog.getAccount();  //获取当前客户的账户
        payPassword = getIntent().getStringExtra("pwd");
        enterType = getIntent().getStringExtra("enterType");
        bankCardNo = getIntent().getStringExtra("bankCardNo");

        phoneText = (TextView) findViewById(R.id.tv_phone_number) ;
        phoneText.setText(CommonUtils.maskMiddle(phoneNumber, 3, 4));
        countdownButton = (Button) findViewById(R.id.button_countdown);
        countdownButton.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.button_submit);
        submitButton.setOnClickListener(this);
        codeInput = (EditText) findViewById(R.id.code_input);

        backLayout = (RelativeLayout) findViewById(R.id.titleLeftLayout);
        backLayout.setOnClickListener(this);

        //设置验证码按钮
        AppState.isPaying = true;
        // The flag is set true just before this check, so every open requests code type "06" and
        // starts the countdown at "90s". Clearing the flag blocks the countdown button from
        // requesting again until isPaying is set back.
        if (AppState.isPaying) {
            AppState.isPaying = false;
            countdownButton.setText("90s");
            CommonUtils.restartPolling();
            AppState.loadingDialog.setButton(countdownButton);

            CheckCodeTask checkCodeTask = new CheckCodeTask(phoneNumber,"","06");
            checkCodeTask.execute();
        } else {

            CommonUtils.showAlertDialog(1, "提示", "请过" + AppState.countdownSeconds + "秒后再获取短信验证码", "确定");
        }

    }

    @Override
    public void onClick(View v) {
        if (!CommonUtils.allowClick()) {
            return;
        }
        if (v == backLayout) {
            // The launching intent is returned unchanged as the result data.
            setResult(3000, intent);
            finish();
        } else if (v == submitButton) {   //提现并校验验证码

            // The code is hashed before the empty check; only the hash is sent.
            String cachedCode = CryptoUtil.hash(codeInput.getText().toString());  //加密验证码
            if(codeInput.getText().toString().equals("")) {
                CommonUtils.showAlertDialog(1, "温馨提示", "验证码不能为空", "确定");
            } else {
                // 金额以分为单位的整数字符串
                String amount = Math.round(AppState.discountRate) + "";
                BalanceWithdrawTask  withDrawTask =  new BalanceWithdrawTask(payPassword, cachedCode, bankCardNo,
                        amount, AppState.exchangeRate+"", AppState.screenScale, enterType);
                withDrawTask.execute(new Integer[0]);
            }

        } else if (v == countdownButton) {
            String phoneNumber = this.phoneNumber;

            // An account that fails validatePhone makes the tap do nothing.
            if (CommonUtils.validatePhone(phoneNumber)) {
                // The account is stored in AppState.lastSearch before a new code is requested.
                AppState.lastSearch = phoneNumber;
                //设置验证码按钮
                if (AppState.isPaying) {
                    AppState.isPaying = false;
                    // A re-request starts the countdown at "60s", not the "90s" used on opening.
                    countdownButton.setText("60s");
                    CommonUtils.restartPolling();
                    AppState.loadingDialog.setButton(countdownButton);

                    CheckCodeTask checkCodeTask = new CheckCodeTask(phoneNumber,"","06");
                    checkCodeTask.execute();
                } else {

                    CommonUtils.showAlertDialog(1, "提示", "请过" + AppState.countdownSeconds + "秒后再获取短信验证码", "确定");
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_code_layout);
        AppState.currentActivity = this;
        AppState.appContext = this;
        if (savedInstanceState != null) {
            CommonUtils.touchUserPrefs();
        }
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ) {
            // Same result code and data as the title-bar back, so the caller sees both exits
            // alike.
            setResult(3000, intent);
            finish();
        }
        return false;
    }
}
