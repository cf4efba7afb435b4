/*
 * Lets the signed-in user change the login password. The three password fields are Buttons filled
 * through CommonUtils.showKeyboardDialog, an SMS code is requested with CheckCodeTask, and submit
 * validates every input in a fixed order before UpdateLoginPwdTask sends digests. onCreate sets
 * AppState.appContext and currentActivity before initViews. The back paths start SafeActivity
 * through the Intent created in initViews, so initViews must run before any click or key event.
 * The shown phone number and the digest salt both come from ResponseCache.getMobile().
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
import com.talvevan.task.UpdateLoginPwdTask;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.CryptoUtil;

/**
 * 修改登录密码
 */
public class UpdateLoginPswActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText codeInput;
	private Button submitButton, oldPswButton, newPswButton, confirmPswButton,
			sendCodeButton;

	private TextView phoneText;
	private boolean pendingFlag = false;
	/** 标题前面返回键 */
	private RelativeLayout backLayout;
	/**
	 * Shared by the back button and the back key to open SafeActivity. It is null until initViews
	 * runs.
	 */
	private Intent intent;

	private void initViews() {
		intent = new Intent();
		// 修改密码
		TextView tv_title = (TextView) findViewById(R.id.title);
		tv_title.setText("修改登录密码");

		phoneText = (TextView) findViewById(R.id.phoneText);
		phoneText.setText(ResponseCache.getMobile());

		backLayout = (RelativeLayout) findViewById(R.id.btn_back);
		backLayout.setOnClickListener(this);

		submitButton = (Button) findViewById(R.id.submitButton);
		submitButton.setOnClickListener(this);
		// 原登录密码
		oldPswButton = (Button) findViewById(R.id.oldPswButton);
		oldPswButton.setOnClickListener(this);
		// 新登录密码
		newPswButton = (Button) findViewById(R.id.newPswButton);
		newPswButton.setOnClickListener(this);
		// 确认登录密码
		confirmPswButton = (Button) findViewById(R.id.confirmPswButton);
		confirmPswButton.setOnClickListener(this);

		codeInput = (EditText) findViewById(R.id.code);
		codeInput.setOnClickListener(this);
		sendCodeButton = (Button) findViewById(R.id.sendCode);
		sendCodeButton.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_loginpsw);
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
		// method returns false, so the event is still reported as unhandled.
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
				// All three password fields open the same keyboard dialog with a 16-character
				// limit and the hint "6-16 digits and characters". AppState.isFavorite is set
				// false here, while the payment-password screen sets it true before its 6-digit
				// dialog.
				AppState.isFavorite = false;
				int maxLength = 16;
				CommonUtils.showKeyboardDialog(AppState.appContext, oldPswButton, R.id.oldPswButton, maxLength,
						true, null, null, "6-16位数字和字符组合");
			} else if (v == newPswButton) {
				AppState.isFavorite = false;
				int maxLength = 16;
				CommonUtils.showKeyboardDialog(AppState.appContext, newPswButton, R.id.newPswButton, maxLength,
						true, null, null, "6-16位数字和字符组合");
			} else if (v == confirmPswButton) {
				AppState.isFavorite = false;
				int maxLength = 16;
				CommonUtils.showKeyboardDialog(AppState.appContext, confirmPswButton, R.id.confirmPswButton, maxLength,
						true, null, null, "6-16位数字和字符组合");

			} else if (v == sendCodeButton) {
				// The button shows the idle label "获取验证码" only when no countdown is running. Any
				// other text, such as the "60s" set below, makes this tap show a wait alert that
				// uses AppState.countdownSeconds.
				if (!"获取验证码".equals(sendCodeButton.getText().toString())) {
					CommonUtils.showAlertDialog(1, "提示", "请过"
							+ AppState.countdownSeconds
							+ "秒后再获取短信验证码", "确定");
					return;
				}

				String cellphone = ResponseCache.getMobile();
				// The code is requested only for the cached mobile number, and only if
				// CommonUtils.validatePhone accepts it; otherwise the tap does nothing.
				if (CommonUtils.validatePhone(cellphone)) {
					AppState.isPaying = true;
					AppState.lastSearch = cellphone;
					if (AppState.isPaying) {
						AppState.isPaying = false;
						// The label changes to "60s" before the task starts, so a second tap fails
						// the idle-label check above and gets the wait alert. The button is also
						// handed to AppState.loadingDialog after polling restarts.
						sendCodeButton.setText("60s");

						// 启动计时器 开始倒计时
						CommonUtils.restartPolling();
						// 加入队列
						AppState.loadingDialog.setButton(sendCodeButton);
						// The task gets an empty second argument and type "08". The
						// payment-password screen passes "03" instead.
						new CheckCodeTask(cellphone, "", "08")
								.execute();
					}
				}
			} else if (v == submitButton) {
				String oldPsw = oldPswButton.getText().toString();
				String newPsw = newPswButton.getText().toString();
				String confirmPsw = confirmPswButton.getText().toString();
				// The three password values are read from Button labels set by the keyboard
				// dialog. Only the SMS code comes from an EditText.
				String code = codeInput.getText().toString();

				// Checks run in order, and only the first failure shows an alert; nothing is sent
				// until all of them pass. For example, the old password "abc" passes the empty
				// check but fails 3 < 6, so the user sees "旧密码不正确".
				if (oldPsw.equals("")) {
					CommonUtils.showAlertDialog(1, "温馨提示", "旧密码不能为空", "确定");
				} else if (oldPsw.length() < 6) {
					CommonUtils.showAlertDialog(1, "温馨提示", "旧密码不正确",
							"确定");
				} else if (newPsw.equals("")) {
					CommonUtils.showAlertDialog(1, "温馨提示", "新密码不能为空",
							"确定");
				} else if (!CommonUtils.isNotRepeatedChars(newPsw)) {
					CommonUtils.showAlertDialog(1, "温馨提示",
							"您输入的密码过于简单，请重新输入", "确定");
				} else if (newPsw.length() < 6) {
					CommonUtils.showAlertDialog(1, "温馨提示", "密码不能低于6位",
							"确定");
				} else if (confirmPsw.equals("")) {
					CommonUtils.showAlertDialog(1, "温馨提示", "确认密码不能为空",
							"确定");

				} else if (!newPsw.equals(confirmPsw)) {
					CommonUtils
							.showAlertDialog(1, "温馨提示", "两次密码输入不一致",
									"确定");
				} else if (code.equals("")) {
					CommonUtils
							.showAlertDialog(1, "温馨提示",
									"验证码不能为空", "确定");
				} else {
					
					// Old and new passwords are each sent as digest(mobile + password +
					// substringAfterLength(mobile, password)); the SMS code is digested alone. The
					// salt uses ResponseCache.getMobile(), while the first argument is
					// AppState.phoneNumber.
					new UpdateLoginPwdTask(
							AppState.phoneNumber,CryptoUtil
							.digest(ResponseCache.getMobile()
											+ oldPsw
											+ CommonUtils
													.substringAfterLength(ResponseCache.getMobile(),
															oldPsw)),
							CryptoUtil.digest(ResponseCache.getMobile()
									+ newPsw
									+ CommonUtils.substringAfterLength(
											ResponseCache.getMobile(), newPsw)),
							CryptoUtil.digest(code)).execute(new Integer[0]);

				}
			}
		}
	}

}
