/*
 * Second step of password recovery: reads the mobile number passed in the starting Intent, shows
 * it masked, and sends a verification-code request as soon as the screen opens. A later code
 * request is allowed only while AppState.isPaying is true; each request clears the flag, and
 * otherwise an alert shows AppState.countdownSeconds. The confirm click encrypts the new password,
 * combined with the mobile number, and the entered code, checks the inputs, and starts
 * ResetLoginPasswordTask. The back area and back key return to LoginActivity.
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

import com.talvevan.task.CheckCodeTask;
import com.talvevan.task.ResetLoginPasswordTask;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.CryptoUtil;

public class ReSetPsw2Activity extends BaseActivity implements View.OnClickListener {
	/**
	 * 手机号
	 */
	private String mobile;
	/**
	 * 加密后的密码
	 */
	private String encryptedPassword;
	/**
	 * 返回按钮
	 */
	private RelativeLayout backLayout;
	/**
	 * 密码输入框
	 */
	private Button passwordField;
	/**
	 * 获取验证码
	 */
	private Button sendCodeButton;
	/**
	 * 验证码文本输入框
	 */
	private EditText codeEdit;
	/**
	 * 提示验证码将发送到X手机
	 */
	private TextView hintText;
	/**
	 * 加密后的验证码
	 */
	private String encryptedCode;
	private boolean sendingCode = false;

	/**
	 * 用于界面跳转
	 */
	private Intent intent;
	private boolean resetFlag = false;
	private Button confirmButton;

	/**
	 * 填充界面及初始化监听器
	 */
	public void initViews() {
		intent = new Intent();
		TextView titleText = (TextView) findViewById(R.id.head_title);
		titleText.setText("找回密码");
		// mobile must be read here, before onCreate copies it to AppState.lastSearch and sends the
		// first code request with it.
		mobile = getIntent().getStringExtra("mobile");
		backLayout = (RelativeLayout) findViewById(R.id.head_left_layout);
		backLayout.setOnClickListener(this);
		hintText = (TextView) findViewById(R.id.forget_psw_step_two_hintText);
		hintText.setText("验证码将会发送到"
				+ CommonUtils.maskMiddle(mobile, 3, 4));
		codeEdit = (EditText) findViewById(R.id.cellphoneVerifyEidt);
		sendCodeButton = (Button) findViewById(R.id.cellphoneVerifyButton);
		sendCodeButton.setOnClickListener(this);
		// The new password is entered through a keyboard dialog, so it is held as this Button's
		// text.
		passwordField = (Button) findViewById(R.id.forget_psw_step_two_passwordField);
		passwordField.setOnClickListener(this);
		confirmButton = (Button) findViewById(R.id.verify_code_two_confirmButton);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		if (CommonUtils.allowClick()) {
			if (view == backLayout) {
				intent.setClass(AppState.appContext, LoginActivity.class);
				CommonUtils.startActivitySlide(intent);
			} else if (view == passwordField) {
				AppState.isFavorite = false;
				// Input is capped at 16 characters, the upper bound in the hint; the lower bound
				// of 6 is checked on confirm.
				CommonUtils.showKeyboardDialog(
						AppState.appContext,
						passwordField,
						R.id.forget_psw_step_two_passwordField,
						16,
						true,
						null,
						null,
						"6-16位数字和字符组合");

			} else if (view == sendCodeButton) {
				AppState.lastSearch = mobile;
				// isPaying works as a send permit; clearing it before sending makes a second tap
				// show the wait alert instead.
				if (AppState.isPaying) {
					AppState.isPaying = false;
					sendCodeButton.setText(60 + "s");// 显示剩余秒数
					CommonUtils.restartPolling();

					AppState.loadingDialog.setButton(sendCodeButton);
					new CheckCodeTask(mobile, "", "02").execute();
				} else {
					CommonUtils.showAlertDialog(1, "提示",
							"请过" + AppState.countdownSeconds + "秒后再获取短信验证码",
							"确定");
				}
			} else if (view == confirmButton) {
				// Both values are encrypted before the checks below, so this runs even when a
				// check then fails; the password string is mobile, then the typed password, then
				// substringAfterLength(mobile, password).
				encryptedPassword = CryptoUtil.encrypt(mobile
						+ passwordField.getText().toString()
						+ CommonUtils.substringAfterLength(mobile,
								passwordField.getText().toString()));
				encryptedCode = CryptoUtil.encrypt(codeEdit.getText().toString());
				if (codeEdit.getText().toString().equals("")) {
					CommonUtils.showAlertDialog(1, "温馨提示", "验证码不能为空！", "确定");
				} else if (passwordField.getText().toString().equals("")) {
					CommonUtils.showAlertDialog(1, "温馨提示", "新密码不能为空！",
							"确定");
				} else if (passwordField.getText().toString().length() < 6) {
					CommonUtils
							.showAlertDialog(1, "温馨提示", "新密码的长度不能少于6位！", "确定");
				}

				else {
					new ResetLoginPasswordTask(mobile, encryptedCode,
							encryptedPassword).execute();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_psw_step_two);
		AppState.appContext = this;
		AppState.currentActivity = this;
		if (savedInstanceState != null) {
			CommonUtils.logDebug("savedInstanceState != null");
			CommonUtils.touchUserPrefs();
		}
		initViews();
		// Setting isPaying to true just before the test makes opening the screen always send the
		// first code request and show 60s on the button.
		AppState.isPaying = true;
		AppState.lastSearch = mobile;
		if (AppState.isPaying) {
			AppState.isPaying = false;
			sendCodeButton.setText(60 + "s");// 显示剩余秒数
			CommonUtils.restartPolling();

			AppState.loadingDialog.setButton(sendCodeButton);
			new CheckCodeTask(mobile, "", "02").execute();
		} else {
			CommonUtils.showAlertDialog(1, "提示", "请过" + AppState.countdownSeconds
					+ "秒后再获取短信验证码", "确定");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			intent.setClass(AppState.appContext, LoginActivity.class);
			CommonUtils.startActivitySlide(intent);
			// Returns true, consuming the back key after navigating to LoginActivity.
			return true;
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-registers this screen in AppState on each resume, so navigation started here uses
		// this context after returning from another screen.
		AppState.appContext = this;
		AppState.currentActivity = this;
	}
}
