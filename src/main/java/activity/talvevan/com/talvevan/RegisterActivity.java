/*
 * Registration screen: it collects a phone number, a password typed twice through a keyboard
 * dialog, an optional referrer number and an SMS code, then starts a RegisterTask once every check
 * passes. Tapping the send-code button records the phone field and fires a CheckCodeTask, so
 * registration expects that number still in the field afterwards. Lifecycle callbacks keep
 * AppState.appContext and AppState.currentActivity pointing here, and every intent the screen
 * fires is built on that shared context.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.task.CheckCodeTask;
import com.talvevan.task.RegisterTask;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.CryptoUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity implements View.OnClickListener{
    /**
     * One Intent, created in initViews and reused by every navigation; each use only retargets it
     * with setClass.
     */
    Intent intent;
    /**
     * Set from the phone field on each send-code tap, before validation; registration validates
     * and sends this value, not the live text, and stays empty until the first send-code tap.
     */
    String phone = "";
    /**
     * SMS code after CryptoUtil.encrypt, recomputed on each register tap before any check runs.
     */
    private String encodedSmsCode;
    EditText phoneEdit;
    /**
     * Buttons, not text fields: their text is filled by the keyboard dialog opened in onClick and
     * read back as the password and its confirmation.
     */
    Button passwordButton,confirmPasswordButton;
    EditText smsCodeEdit;
    private TextView protocolText;
    private Button sendCodeButton,registerButton;
    private EditText inviteEdit;
    private RelativeLayout loginLayout,phoneLayout,passwordLayout,confirmPasswordLayout,inviteLayout,codeLayout;
    private ImageView promotionImage;
    /**
     * One listener, built with this activity, shared by the phone, referrer and SMS-code fields.
     */
    private View.OnFocusChangeListener focusListener = new RegisterFocusListener(this);

    // Intentionally does nothing.
    final void noop(int state) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Later intents and dialogs use these globals as their context, so they must be set before
        // initViews and any click.
        AppState.appContext = this;
        AppState.currentActivity = this;
        AppState.recentItems.add(this);
        if (savedInstanceState != null) {
            CommonUtils.logDebug("savedInstanceState != null");
            CommonUtils.touchUserPrefs();
        }
        initViews();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-point the shared context on return, since another screen may have replaced it while
        // this one was hidden.
        AppState.appContext = this;
        AppState.currentActivity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppState.appContext = this;
        AppState.currentActivity = this;
    }
    public void initViews(){
        intent = new Intent();
        AppState.isSubscribed = false;
        TextView titleText = (TextView)findViewById(R.id.navigation_bar_title);
        titleText.setText("注册");
        loginLayout = (RelativeLayout) findViewById(R.id.nav_back_layout);
        loginLayout.setOnClickListener(this);

        phoneLayout = (RelativeLayout) findViewById(R.id.phone_layout);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        phoneEdit.setFocusable(true);
        phoneEdit.setFocusableInTouchMode(true);
        phoneEdit.setOnFocusChangeListener(focusListener);
        phoneEdit.setText("");


        passwordLayout = (RelativeLayout)findViewById(R.id.password_layout);
        passwordButton = (Button)findViewById(R.id.new_psw);
        passwordButton.setOnClickListener(this);
        confirmPasswordLayout = (RelativeLayout)findViewById(R.id.confirm_password_layout);
        confirmPasswordButton = (Button)findViewById(R.id.confirm_new_psw);
        confirmPasswordButton.setOnClickListener(this);

        inviteLayout = (RelativeLayout)findViewById(R.id.invite_layout);
        inviteEdit = (EditText)findViewById(R.id.invite_edit);
        inviteEdit.setOnClickListener(this);
        inviteEdit.setFocusable(true);
        inviteEdit.setFocusableInTouchMode(true);
        inviteEdit.setOnFocusChangeListener(focusListener);

        codeLayout = (RelativeLayout)findViewById(R.id.code_layout);
        smsCodeEdit = (EditText)findViewById(R.id.code_edit);
        smsCodeEdit.setFocusable(true);
        smsCodeEdit.setFocusableInTouchMode(true);
        smsCodeEdit.setOnFocusChangeListener(focusListener);
        sendCodeButton = (Button)findViewById(R.id.remained_code_text);
        sendCodeButton.setOnClickListener(this);

        protocolText=(TextView)findViewById(R.id.protocol_text);
        protocolText.setOnClickListener(this);
        registerButton=(Button)findViewById(R.id.register_button);
        registerButton.setOnClickListener(this);
        // Arms the send-code gate, so the first send-code tap after the views are built is
        // allowed.
        AppState.isPaying = true;
        promotionImage = (ImageView) findViewById(R.id.promotion_image);
        promotionImage.setOnClickListener(this);

    }
    public void onBackPressed(){
        super.onBackPressed();
    }
    public void onClick(View v) {
        // When CommonUtils.allowClick refuses, the tap is dropped and nothing below runs.
        if(!CommonUtils.allowClick()){
            return ;
        }
        if(v==loginLayout){
            intent.setClass(AppState.appContext, LoginActivity.class);
            CommonUtils.startActivitySlide(intent);
        } else if (v == sendCodeButton) {
            phone = phoneEdit.getText().toString();
            if (CommonUtils.validatePhone(phone)) {
                AppState.lastSearch = phone;
                // The gate is cleared on use; while it stays false, taps only show a wait message
                // quoting AppState.countdownSeconds.
                if (AppState.isPaying) {
                    AppState.isPaying = false;
                    sendCodeButton.setText("60s");
                    CommonUtils.restartPolling();
                    AppState.loadingDialog.setButton(sendCodeButton);
                    new CheckCodeTask(phone,"","01").execute();
                }else{
                    CommonUtils.showAlertDialog(1, "提示", "请过" + AppState.countdownSeconds + "秒后再获取短信验证码", "确定");
                }


            }
        } else if (v == protocolText) {
            // 注册协议
            intent.setClass(AppState.appContext, RegisterProtocolActivity.class);
            CommonUtils.startActivityAnimated(intent);
        } else if (v == passwordButton) {
            AppState.isFavorite = false;
            // The 16 matches the upper bound in the 6-16 hint; the confirm button uses the same
            // call with its own view id.
            CommonUtils.showKeyboardDialog(AppState.appContext, passwordButton, R.id.new_psw, 16, true, null, null, "6-16位数字和字符组合");
        } else if (v == confirmPasswordButton) {
            AppState.isFavorite = false;
            CommonUtils.showKeyboardDialog(AppState.appContext, confirmPasswordButton, R.id.confirm_new_psw, 16, true, null, null, "6-16位数字和字符组合");
            // 注册
        } else if (v == registerButton) {
            // Password checks stop at the first failure, in this order: empty, shorter than 6,
            // rejected by CommonUtils.isNotRepeatedChars, equal to 123456, confirmation empty,
            // confirmation different. For example "abc12" stops at the length check even if the
            // confirmation also differs.
            String newPsw = passwordButton.getText().toString();
            String trueNewPsw = confirmPasswordButton.getText().toString();
            String inviteCode = inviteEdit.getText().toString();
            String loginCode = smsCodeEdit.getText().toString();
            encodedSmsCode=CryptoUtil.encrypt(loginCode);
            // Validates the stored phone, not the field text; if it is rejected, this method runs
            // no further checks.
            if (CommonUtils.validatePhone(phone)) {
                if (newPsw.equals("")) {
                    CommonUtils.showAlertDialog(1, "温馨提示", "请输入您的登录密码", "确定");
                } else if (newPsw.length() < 6) {
                    CommonUtils.showAlertDialog(1,"温馨提示","请输入6-16位登录密码","确定");

                } else if (!CommonUtils.isNotRepeatedChars(newPsw)) {
                    CommonUtils.showAlertDialog(1, "温馨提示", "登录密码过于简单，请重新输入", "确定");
                } else if("123456".equals(newPsw)){
                    CommonUtils.showAlertDialog(1,"温馨提示","登录密码过于简单，请重新输入","确定");
                } else if (trueNewPsw.equals("")) {
                    CommonUtils.showAlertDialog(1, "温馨提示", "请输入您的确认密码", "确定");
                } else if (!trueNewPsw.equals(newPsw)) {
                    CommonUtils.showAlertDialog(1,"温馨提示","对不起，两次输入密码不一致","确定");
                } else if (inviteCode.equals("")) {
                    if (loginCode.equals("")) {
                        CommonUtils.showAlertDialog(1, "温馨提示", "短信验证码不能为空！", "确定");
                    } else if (!phoneEdit.getText().toString().equals(phone)) {
                        CommonUtils.showAlertDialog(1, "温馨提示", "手机号与验证码不匹配,请重新获取验证码", "确定");
                    } else {
                        // The password is not sent as typed: phone, password and
                        // CommonUtils.substringAfterLength(phone, password) are joined and passed
                        // through CryptoUtil.encrypt.
                        new RegisterTask(phone, CryptoUtil.encrypt(phone+newPsw+ CommonUtils.substringAfterLength(phone, newPsw)), encodedSmsCode, inviteCode).execute();

                    }
                } else if (!inviteCode.equals("")) {
                    // Referrer must be 11 digits: 1, then one of 3, 4, 5, 7, 8 or 9, then nine
                    // more digits. 13800000000 passes; 12800000000 and any 10-digit number fail.
                    Pattern p = Pattern.compile("^(1[345789])\\d{9}$");
                    Matcher m = p.matcher(inviteCode);
                    if (!m.matches()) {
                        CommonUtils.showAlertDialog(1, "温馨提示", "推荐人手机号不正确！", "确定");
                    } else if (loginCode.equals("")) {
                        CommonUtils.showAlertDialog(1, "温馨提示", "短信验证码不能为空！", "确定");
                    } else if(!phoneEdit.getText().toString().equals(phone)){
                        CommonUtils.showAlertDialog(1, "温馨提示", "手机号与验证码不匹配,请重新获取验证码", "确定");
                    } else {
                        new RegisterTask(phone, CryptoUtil.encrypt(phone+newPsw+ CommonUtils.substringAfterLength(phone, newPsw)), encodedSmsCode, inviteCode).execute();
                    }
                }
            }
        } else if (v == promotionImage) {
            // 我的推广
            intent.setClass(AppState.appContext, TuiGuangMActivity.class);
            startActivityForResult(intent,0);

        }

    }

    /**
     * Only the first back press (repeat count 0) opens the login screen; false is returned for
     * every key, so none is reported as handled.
     */
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            intent.setClass(AppState.appContext, LoginActivity.class);
            CommonUtils.startActivitySlide(intent);
        }
        return false;

    }
}
