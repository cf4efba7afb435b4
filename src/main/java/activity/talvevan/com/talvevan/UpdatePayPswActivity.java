/*
 * Changes the 6-digit payment password, using the same flow as the login-password screen. The
 * password fields are Buttons filled by CommonUtils.showKeyboardDialog, an SMS code comes from
 * CheckCodeTask, and submit validates before UpdatePayPwdTask sends the values. Here each password
 * digest is also passed as bytes through CommonUtils.decodeResponseWithKey with a fixed key
 * string. The code-request type is "03", and the dialog caps each entry at 6 characters. initViews
 * creates the Intent that the back paths use to open SafeActivity, so it must run before any click
 * or key event.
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
import com.talvevan.task.CheckCodeTask;
import com.talvevan.task.UpdatePayPwdTask;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.CryptoUtil;

/**
 * 修改支付密码
 */
public class UpdatePayPswActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText codeInput;
	private Button submitButton, oldPswButton, newPswButton, confirmPswButton,
			sendCodeButton;
	private boolean pendingFlag = false;

	/** 标题前面返回键 */
	private RelativeLayout backLayout;
	/**
	 * Shared by the back button and the back key to open SafeActivity. It is created in initViews
	 * and stays null before that.
	 */
	private Intent intent;

	private void initViews() {
		intent = new Intent();
		// 修改支付密码

		TextView tv_title = (TextView) findViewById(R.id.title);
		tv_title.setText("修改支付密码");

		sendCodeButton = (Button) findViewById(R.id.sendCode);
		sendCodeButton.setOnClickListener(this);

		backLayout = (RelativeLayout) findViewById(R.id.btn_back);
		backLayout.setOnClickListener(this);

		submitButton = (Button) findViewById(R.id.paySubmitButton);
		submitButton.setOnClickListener(this);
		oldPswButton = (Button) findViewById(R.id.oldPswButton);
		oldPswButton.setOnClickListener(this);

		newPswButton = (Button) findViewById(R.id.newPswButton);
		newPswButton.setOnClickListener(this);
		confirmPswButton = (Button) findViewById(R.id.confirmPswButton);
		confirmPswButton.setOnClickListener(this);

		codeInput = (EditText) findViewById(R.id.code);
		codeInput.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_paypsw);
		AppState.appContext = this;
		AppState.currentActivity = this;
		// A non-null bundle means Android recreated the activity, and CommonUtils.touchUserPrefs
		// then runs before the views are built.
		if (savedInstanceState != null) {
			CommonUtils.logDebug("savedInstanceState != null");
			CommonUtils.touchUserPrefs();
		}
		initViews();
	}

	//捕捉回退事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key opens SafeActivity with a slide transition instead of calling finish(). The
		// method returns false, leaving the event reported as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			intent.setClass(AppState.appContext, SafeActivity.class);
			CommonUtils.startActivitySlide(intent);
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.allowClick()) {
			if (v == backLayout) {
				intent.setClass(AppState.appContext, SafeActivity.class);
				CommonUtils.startActivitySlide(intent);
			} else if (v == oldPswButton) {
			
				// Each payment-password field sets AppState.isFavorite true and opens the keyboard
				// dialog with a 6-character limit and the hint "支付密码为6位数字组合". The login screen
				// sets the flag false and allows 16 characters.
				AppState.isFavorite = true;
				int maxLength = 6;
				CommonUtils.showKeyboardDialog(AppState.appContext, oldPswButton, R.id.oldPswButton, maxLength,
						true, null, null, "支付密码为6位数字组合");
			} else if (v == newPswButton) {
				AppState.isFavorite = true;
				int maxLength = 6;
				CommonUtils.showKeyboardDialog(AppState.appContext, newPswButton, R.id.newPswButton, maxLength,
						true, null, null, "支付密码为6位数字组合");
			} else if (v == confirmPswButton) {
				AppState.isFavorite = true;
				int maxLength = 6;
				CommonUtils.showKeyboardDialog(AppState.appContext, confirmPswButton, R.id.confirmPswButton, maxLength,
						true, null, null, "支付密码为6位数字组合");
			} else if (v == sendCodeButton) {
				// Any label other than the idle "获取验证码" means a countdown is running. The tap then
				// only shows an alert to wait AppState.countdownSeconds seconds.
				if (!"获取验证码".equals(sendCodeButton.getText().toString())) {
					CommonUtils.showAlertDialog(1, "提示", "请过"
							+ AppState.countdownSeconds
							+ "秒后再获取短信验证码", "确定");
					return;
				}

				String cellphone = ResponseCache.getMobile();
				// The code is requested only for the cached mobile number, and only if
				// CommonUtils.validatePhone accepts it.
				if (CommonUtils.validatePhone(cellphone)) {
					AppState.isPaying = true;
					AppState.lastSearch = cellphone;
					if (AppState.isPaying) {
						AppState.isPaying = false;
						// Setting the label to "60s" first makes a repeated tap fail the
						// idle-label check above. Polling is then restarted, and the button is
						// handed to AppState.loadingDialog before the task runs.
						sendCodeButton.setText("60s");
						// 启动计时器 开始倒计时
						CommonUtils.restartPolling();
						// 加入队列
						AppState.loadingDialog.setButton(sendCodeButton);
						// The task gets an empty second argument and type "03", where the
						// login-password screen passes "08".
						new CheckCodeTask(cellphone,"", "03").execute();
					} else {
						CommonUtils.showAlertDialog(1, "提示", "请过"
								+ AppState.countdownSeconds
								+ "秒后再获取短信验证码", "确定");
					}
				}
			} else if (v == submitButton) {
				String oldPsw = oldPswButton.getText().toString();
				String newPsw = newPswButton.getText().toString();
				String confirmPsw = confirmPswButton.getText().toString();
				String code = codeInput.getText().toString();

				// Checks run in the order old, new, isNotRepeatedChars, confirm, match, code, and
				// the first failure shows its alert. There is no length check here. For example, a
				// filled old password with an empty new one shows "新支付密码不能为空!" and sends nothing.
				if (oldPsw.equals("")) {
					CommonUtils.showAlertDialog(1, "温馨提示", "原支付密码不能为空!",
							"确定");
				} else if (newPsw.equals("")) {
					CommonUtils.showAlertDialog(1, "温馨提示", "新支付密码不能为空!",
							"确定");
				} else if (!CommonUtils.isNotRepeatedChars(newPsw)) {
					CommonUtils.showAlertDialog(1, "温馨提示",
							"您输入的密码过于简单，请重新输入", "确定");
				} else if (confirmPsw.equals("")) {
					CommonUtils.showAlertDialog(1, "温馨提示", "确认密码不能为空!",
							"确定");
				} else if (!newPsw.equals(confirmPsw)) {
					CommonUtils.showAlertDialog(1, "温馨提示", "两次密码不一致 !",
							"确定");
				} else if (code.equals("")) {
					CommonUtils.showAlertDialog(1, "温馨提示", "验证码不能为空 !",
							"确定");
				} else {
					// 修改支付密码
					new UpdatePayPwdTask(AppState.phoneNumber,
							CommonUtils.decodeResponseWithKey(
									CryptoUtil
											.digest(ResponseCache.getMobile()
															+ oldPsw
															+ CommonUtils
																	.substringAfterLength(
																			ResponseCache.getMobile(),
																			oldPsw))
											.getBytes(),
									"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCj25MG59lteg1ZhwyLovE/3WkeheDr0v1N0Vi/PsUPnOXGrTIrAIUD8VlFeDcO4UAwUZ6+Ot4iVAWFbKn06S8JKoRZm6RPVg3/VTNQkCMacsx/cpZ4d7fHWyWPp9uYiDuah3i/QbEUmPBNtqSAjbMZQ5T+buAIFmjGLJ8d2cwE1QIDAQAB"),
							CommonUtils.decodeResponseWithKey(
									CryptoUtil
											.digest(ResponseCache.getMobile()
															+ newPsw
															+ CommonUtils
																	.substringAfterLength(
																			ResponseCache.getMobile(),
																			newPsw))
											.getBytes(),
									"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCj25MG59lteg1ZhwyLovE/3WkeheDr0v1N0Vi/PsUPnOXGrTIrAIUD8VlFeDcO4UAwUZ6+Ot4iVAWFbKn06S8JKoRZm6RPVg3/VTNQkCMacsx/cpZ4d7fHWyWPp9uYiDuah3i/QbEUmPBNtqSAjbMZQ5T+buAIFmjGLJ8d2cwE1QIDAQAB"),
							CryptoUtil.digest(code)).execute(new Integer[0]);

				}

			}

		}
	}
}
