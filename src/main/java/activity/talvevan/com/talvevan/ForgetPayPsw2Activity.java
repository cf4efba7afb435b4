/*
 * Second step of resetting the payment password: it sends an SMS code to the mobile given in the
 * "mobile" extra, then hashes the code and the new password and submits them through
 * ResetPayPwdTask. onCreate must call initViews before the send block, because that block reads
 * mobile and sendCodeButton. Resending is gated by AppState.isPaying, which the send branch clears
 * before starting the timer. Going back, by click or by key, starts SafeActivity.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.model.ResponseCache;
import com.talvevan.task.CheckCodeTask;
import com.talvevan.task.ResetPayPwdTask;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.CryptoUtil;

public class ForgetPayPsw2Activity extends BaseActivity implements OnClickListener {

	private RelativeLayout backLayout;
	private EditText codeEdit;
	private TextView hintText;
	private Button newPswButton, sendCodeButton, confirmButton;
	private Intent intent;
	private String encryptedPsw, mobile, encryptedCode;
	private boolean isVerified = false, isCounting = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forget_paypsw_2);
		AppState.appContext = this;
		AppState.currentActivity = this;
		if (savedInstanceState != null) {
			CommonUtils.log("savedInstanceState != null");
			CommonUtils.handleRestoredState();
		}
		initViews();

		// Setting the flag just before the check makes opening this screen send a code right away.
		AppState.isPaying = true;
		// The mobile is stored in AppState.lastSearch here, as the resend path also does before
		// each send.
		AppState.lastSearch = mobile;
		if (AppState.isPaying) {
			AppState.isPaying = false;
			sendCodeButton.setText("60s");
			CommonUtils.startTimer();
			AppState.loadingDialog.setButton(sendCodeButton);
			new CheckCodeTask(mobile, "", "09").execute();
		} else {
			CommonUtils.showDialog(1, "提示", "请过" + AppState.countdownSeconds + "秒后再获取短信验证码", "确定");
		}
	}

	protected void onResume() {
		super.onResume();
		AppState.appContext = this;
		AppState.currentActivity = this;
	}

	public void initViews() {
		intent = new Intent();
		TextView title = (TextView) findViewById(R.id.titlebar_text_view);
		title.setText("找回支付密码");
		// The extra is read here, so onCreate can use mobile only after initViews has run. A
		// missing extra leaves mobile null.
		mobile = this.getIntent().getStringExtra("mobile");
		backLayout = (RelativeLayout) this.findViewById(R.id.back_layout);
		backLayout.setOnClickListener(this);
		hintText = (TextView) findViewById(R.id.hint_text);
		hintText.setText("验证码已发送到" + CommonUtils.maskText(mobile, 3, 4));
		codeEdit = (EditText) findViewById(R.id.code_edit);
		sendCodeButton = (Button) findViewById(R.id.send_code_button);
		sendCodeButton.setOnClickListener(this);
		newPswButton = (Button) findViewById(R.id.new_psw_button);
		newPswButton.setOnClickListener(this);
		confirmButton = (Button) findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	public void onClick(View view) {
		if (CommonUtils.canClick()) {
			if (view == backLayout) {
				intent.setClass(AppState.appContext, SafeActivity.class);
				CommonUtils.startIntent(intent);
			} else if (view == newPswButton) {
				AppState.isFavorite = true;
				// The new password is typed on the app's own keyboard, with 6 passed as the length
				// argument. Confirm later reads the password from this button's text.
				// AppState.isFavorite is set before the keyboard opens.
				CommonUtils.showPasswordKeyboard(AppState.appContext, newPswButton, R.id.new_psw_button, 6, true, null, null, "");
			} else if (view == sendCodeButton) {
				AppState.lastSearch = mobile;

				// When isPaying is false, no code is sent, and a dialog reports
				// AppState.countdownSeconds as the wait instead. The button label starts at 60s
				// and is handed to AppState.loadingDialog.
				if (AppState.isPaying) {
					AppState.isPaying = false;
					sendCodeButton.setText("60s");
					CommonUtils.startTimer();
					AppState.loadingDialog.setButton(sendCodeButton);
					new CheckCodeTask(mobile, "", "09").execute();
				} else {
					CommonUtils.showDialog(1, "提示", "请过" + AppState.countdownSeconds + "秒后再获取短信验证码", "确定");
				}
			} else if (view == confirmButton) {
				// The checks run in order and stop at the first failure: empty code, empty
				// password, a password that isStrongPassword rejects, then a length under 6.
				if (codeEdit.getText().toString().equals("")) {
					CommonUtils.showDialog(1, "温馨提示", "验证码不能为空！", "确认");
				} else if (newPswButton.getText().toString().equals("")) {
					CommonUtils.showDialog(1, "温馨提示", "新密码不能为空！", "确认");
				} else if (!CommonUtils.isStrongPassword(newPswButton.getText().toString())) {
					CommonUtils.showDialog(1, "温馨提示", "您输入的密码过于简单，请重新输入", "确定");
				} else if (newPswButton.getText().toString().length() < 6) {
					CommonUtils.showDialog(1, "温馨提示", "新密码的长度不能少于6位！", "确认");
				} else {
					// The password becomes hash(mobile + password + salt), where the salt is built
					// from that same mobile and password. The bytes of that hash are then
					// RSA-encrypted with the embedded public key and sent together with the hashed
					// code.
					encryptedPsw = newPswButton.getText().toString();
					// The salted hash uses the mobile from ResponseCache.transactionLog, not the
					// mobile extra shown in the hint. The two must match for the hash to line up
					// with the stored one.
					encryptedPsw = CryptoUtil.hash(ResponseCache.transactionLog.getMobile() + encryptedPsw
							+ CommonUtils.buildSalt(ResponseCache.transactionLog.getMobile(), encryptedPsw));
					encryptedCode = CryptoUtil.hash(codeEdit.getText().toString());
					new ResetPayPwdTask(
							encryptedCode,
							CommonUtils
									.rsaEncrypt(encryptedPsw
											.getBytes(),
											"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCj25MG59lteg1ZhwyLovE/3WkeheDr0v1N0Vi/PsUPnOXGrTIrAIUD8VlFeDcO4UAwUZ6+Ot4iVAWFbKn06S8JKoRZm6RPVg3/VTNQkCMacsx/cpZ4d7fHWyWPp9uYiDuah3i/QbEUmPBNtqSAjbMZQ5T+buAIFmjGLJ8d2cwE1QIDAQAB"))
							.execute(new Integer[0]);
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Here the back key returns true after starting SafeActivity, so the event is consumed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			intent.setClass(AppState.appContext, SafeActivity.class);
			CommonUtils.startIntent(intent);
			return true;
		}
		return false;
	}

}
