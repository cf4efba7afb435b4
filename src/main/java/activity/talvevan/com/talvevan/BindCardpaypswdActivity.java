/*
 * Asks for a six-digit payment password: initViews reads the "vistatus" and "paytype" extras,
 * wires six digit boxes and opens a KeyboardDialog at once. The dialog is held in a static field,
 * so onDestroy can dismiss it and a tap on any box replaces it with a new one. onActivityResult
 * turns a "pay_result" extra into a message and result code, shows them in a PayPwdDialog, and on
 * cancel also opens OrderPayAgainActivity. Leaving through the back key or the numeric-id click
 * picks the next screen from static AppState fields in a fixed order of checks.
 */
package activity.talvevan.com.talvevan;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

public class BindCardpaypswdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to "0000" on success, "0002" on fail and "0001" on cancel; any other result leaves the
     * earlier value.
     */
    String resultCode = "";

    String payType = "";
    String resultMessage = "";

    private TextView tipText;

    private RelativeLayout backLayout;

    String payOrderNo;

    String verifyStatus;

    Button passwordBox1, passwordBox2, passwordBox3, passwordBox4, passwordBox5, passwordBox6;

    /**
     * Reused for every navigation from this screen; the cancel path replaces it with an intent
     * aimed at OrderPayAgainActivity.
     */
    Intent intent;
    /**
     * Static, so it is shared by all instances; onDestroy dismisses it and sets it to null.
     */
    public static Dialog payDialog;

    private void initViews() {

        intent = new Intent();
        TextView titleText = (TextView) findViewById(R.id.upomp_bypay_titleText);
        titleText.setText("验证支付密码");

        verifyStatus = getIntent().getStringExtra("vistatus");

        payType = getIntent().getStringExtra("paytype");

        backLayout = (RelativeLayout) findViewById(R.id.upomp_bypay_titleBackLayout);
        backLayout.setOnClickListener(this);

        tipText = (TextView) findViewById(R.id.upomp_bypay_password_tip);
        tipText.setText("请输入支付密码!");

        passwordBox1 = (Button) findViewById(R.id.button1);
        passwordBox2 = (Button) findViewById(R.id.button2);
        passwordBox3 = (Button) findViewById(R.id.button3);
        passwordBox4 = (Button) findViewById(R.id.button4);
        passwordBox5 = (Button) findViewById(R.id.button5);
        passwordBox6 = (Button) findViewById(R.id.button6);
        passwordBox1.setOnClickListener(this);
        passwordBox2.setOnClickListener(this);
        passwordBox3.setOnClickListener(this);
        passwordBox4.setOnClickListener(this);
        passwordBox5.setOnClickListener(this);
        passwordBox6.setOnClickListener(this);

        // The style and layout ids are looked up by name through CommonUtils.getResourceId, and
        // the dialog is tied to passwordBox1, R.id.button1, a length of 6 and the prompt text.
        payDialog = new KeyboardDialog(this, AppState.appContext, CommonUtils.getResourceId(CommonUtils.resourceContext, "style", "upomp_bypay_MyDialog"), CommonUtils.getResourceId(CommonUtils.resourceContext, "layout", "upomp_bypay_keyboard_dialog"), true, true, 6, passwordBox1, R.id.button1, null, null, "请输入六位数字支付密码", true);

        payDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result carrying data is handled; a null data intent shows nothing.
        if (data != null) {
            AppState.showGuide = true;

            // A missing extras bundle or "pay_result" value throws NullPointerException on the
            // next line; matching ignores case, so "SUCCESS" counts as success.
            String str = data.getExtras().getString("pay_result");
            if (str.equalsIgnoreCase("success")) {
                resultMessage = "支付成功！";
                this.resultCode = "0000";
            } else if (str.equalsIgnoreCase("fail")) {
                resultMessage = "支付失败！";
                this.resultCode = "0002";
            } else if (str.equalsIgnoreCase("cancel")) {
                resultMessage = "用户取消了支付";
                this.resultCode = "0001";

                intent = new Intent(AppState.appContext, OrderPayAgainActivity.class);
                // The sum in cents goes in yuan: 1250 and 300 give "15.50".
                intent.putExtra("orderAmt",
                        CommonUtils.formatCentsToYuan(""+(Integer.valueOf(AppState.retryCount)+Integer.valueOf(AppState.pendingCount))));
                CommonUtils.openActivity(intent);

            }

            // Shown for every non-null result, even one that matched no branch, and then displays
            // whatever resultMessage already held.
            PayPwdDialog myDialog = new PayPwdDialog(this,1,
                    AppState.appContext,
                    R.style.MyDialog,
                    "支付结果通知",
                    resultMessage,
                    "确定");
            // The user must close it with its button rather than by touching outside.
            myDialog.setCanceledOnTouchOutside(false);
            myDialog.show();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Clicks go through CommonUtils.allowClick, and none is handled when it returns false.
        if (CommonUtils.allowClick()) {
            switch (v.getId()) {
                case 2131558989:
                    // Checked in this order: a current activity name of "PaymentActivity", then
                    // categoryId "02", then grade "9", otherwise MyBankCardActivity; onKeyDown
                    // repeats the same chain.
                    if (AppState.currentActivityName.equals("PaymentActivity")) {
                        intent.setClass(AppState.currentActivity, PaymentActivity.class);
                        CommonUtils.switchActivity(intent);
                    } else if (AppState.categoryId.equals("02")) {
                        intent.setClass(AppState.currentActivity, OrderPayAgainActivity.class);
                        CommonUtils.switchActivity(intent);

                    } else if (AppState.grade.equals("9")) {
                        intent.setClass(AppState.currentActivity, BbmMainActivity.class);
                        CommonUtils.switchActivity(intent);

                    } else {
                        intent.setClass(AppState.currentActivity, MyBankCardActivity.class);
                        CommonUtils.switchActivity(intent);

                    }
                    break;
                // Every digit-box case builds the dialog with the same arguments, bound to
                // passwordBox1 and R.id.button1 whichever box was tapped.
                case R.id.button1:
                    payDialog = new KeyboardDialog(this, AppState.appContext, CommonUtils.getResourceId(CommonUtils.resourceContext, "style", "upomp_bypay_MyDialog"), CommonUtils.getResourceId(CommonUtils.resourceContext, "layout", "upomp_bypay_keyboard_dialog"), true, true, 6, passwordBox1, R.id.button1, null, null, "请输入六位数字支付密码", true);

                    payDialog.show();
                    break;
                case R.id.button2:
                    payDialog = new KeyboardDialog(this, AppState.appContext, CommonUtils.getResourceId(CommonUtils.resourceContext, "style", "upomp_bypay_MyDialog"), CommonUtils.getResourceId(CommonUtils.resourceContext, "layout", "upomp_bypay_keyboard_dialog"), true, true, 6, passwordBox1, R.id.button1, null, null, "请输入六位数字支付密码", true);

                    payDialog.show();
                    break;
                case R.id.button3:
                    payDialog = new KeyboardDialog(this, AppState.appContext, CommonUtils.getResourceId(CommonUtils.resourceContext, "style", "upomp_bypay_MyDialog"), CommonUtils.getResourceId(CommonUtils.resourceContext, "layout", "upomp_bypay_keyboard_dialog"), true, true, 6, passwordBox1, R.id.button1, null, null, "请输入六位数字支付密码", true);

                    payDialog.show();
                    break;
                case R.id.button4:
                    payDialog = new KeyboardDialog(this, AppState.appContext, CommonUtils.getResourceId(CommonUtils.resourceContext, "style", "upomp_bypay_MyDialog"), CommonUtils.getResourceId(CommonUtils.resourceContext, "layout", "upomp_bypay_keyboard_dialog"), true, true, 6, passwordBox1, R.id.button1, null, null, "请输入六位数字支付密码", true);

                    payDialog.show();
                    break;
                case R.id.button5:
                    payDialog = new KeyboardDialog(this, AppState.appContext, CommonUtils.getResourceId(CommonUtils.resourceContext, "style", "upomp_bypay_MyDialog"), CommonUtils.getResourceId(CommonUtils.resourceContext, "layout", "upomp_bypay_keyboard_dialog"), true, true, 6, passwordBox1, R.id.button1, null, null, "请输入六位数字支付密码", true);

                    payDialog.show();
                    break;
                case R.id.button6:
                    payDialog = new KeyboardDialog(this, AppState.appContext, CommonUtils.getResourceId(CommonUtils.resourceContext, "style", "upomp_bypay_MyDialog"), CommonUtils.getResourceId(CommonUtils.resourceContext, "layout", "upomp_bypay_keyboard_dialog"), true, true, 6, passwordBox1, R.id.button1, null, null, "请输入六位数字支付密码", true);

                    payDialog.show();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_bindcard_paypassword);
        AppState.currentActivity = this;
        AppState.appContext = this;
        initViews();

    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy and cleared, so no later instance sees this dialog
        // through the static field.
        if (payDialog != null) {
            payDialog.dismiss();
            payDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A repeat count of zero means holding back navigates once, not once per repeat.
            if (event.getRepeatCount() == 0) {

                if (AppState.currentActivityName.equals("PaymentActivity")) {
                    intent.setClass(AppState.currentActivity, PaymentActivity.class);
                    CommonUtils.switchActivity(intent);
                } else if (AppState.categoryId.equals("02")) {
                    intent.setClass(AppState.currentActivity, OrderPayAgainActivity.class);
                    CommonUtils.switchActivity(intent);
                } else if (AppState.grade.equals("9")) {
                    intent.setClass(AppState.currentActivity, BbmMainActivity.class);
                    CommonUtils.switchActivity(intent);

                } else {
                    intent.setClass(AppState.currentActivity, MyBankCardActivity.class);
                    CommonUtils.switchActivity(intent);
                }

            }
            // Returns false in both branches, so the event is reported as not handled.
            return false;
        } else {
            return false;
        }
    }
}
