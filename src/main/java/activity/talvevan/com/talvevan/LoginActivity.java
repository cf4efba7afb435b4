/*
 * Login screen that takes a phone number and a password entered through CommonUtils' keyboard
 * dialog, checks both locally and passes the phone number plus a digest to LoginTask. initViews
 * wires the listeners and clears both fields; restoreSavedLogin then may refill the phone field
 * from preferences. A separately stored, salted login name is shown only as a masked hint. Other
 * taps open the reset-password screen or go to BbmMainActivity, and every tap first passes
 * CommonUtils.allowClick.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvevan.task.LoginTask;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.CryptoUtil;

public class LoginActivity extends BaseActivity implements OnClickListener {
	private RelativeLayout phoneRow, passwordRow;
	private Button loginButton;
	private ImageView clearAccountButton, togglePasswordButton;
	private RelativeLayout backLayout;
	private TextView agreementText, forgotPasswordLink;
	EditText phoneInput;
	Button passwordButton;
	private String savedLoginName = "";

	/**
	 * restore the saved account name
	 */
	@SuppressWarnings("deprecation")
	private void restoreSavedLogin() {
		SharedPreferences preferences = getSharedPreferences("", MODE_PRIVATE);
		// Only a non-empty stored value is written, otherwise the field keeps the empty text set
		// by initViews, which is why onCreate calls this after initViews.
		String savedPhone = preferences.getString("123", "");
		if (savedPhone != null && !"".equals(savedPhone)) {
			phoneInput.setText(savedPhone);
		}
	}

	/**
	 * build the agreement text with a clickable link
	 */
	private SpannableString buildAgreementText() {
		AgreementListener listener = new AgreementListener(this);
		SpannableString spanString = new SpannableString(agreementText.getText());
		// The span covers the characters at indexes 12 and 13 of the layout's agreement text; if
		// that text is shorter than 14 characters setSpan throws IndexOutOfBoundsException, so the
		// range has to follow any change to the text.
		spanString.setSpan(new AgreementSpan(listener), 12, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanString;
	}

	/**
	 * init layout
	 */
	public void initViews() {
		((TextView) findViewById(R.id.nav_title)).setText("登录");
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(this);
		agreementText = (TextView) findViewById(R.id.login_agreement_text);
		phoneRow = (RelativeLayout) findViewById(R.id.login_account_row);
		phoneInput = (EditText) findViewById(R.id.login_account_text);
		passwordRow = (RelativeLayout) findViewById(R.id.login_password_row);
		passwordButton = (Button) findViewById(R.id.login_password_text);
		passwordButton.setOnClickListener(this);
		clearAccountButton = (ImageView) findViewById(R.id.login_clear_account);
		togglePasswordButton = (ImageView) findViewById(R.id.login_toggle_password);
		// Clearing the account field and toggling the password use their own listener classes,
		// each given this activity, instead of going through onClick.
		clearAccountButton.setOnClickListener(new ClearAccountListener(this));
		togglePasswordButton.setOnClickListener(new TogglePasswordListener(this));
		phoneInput.setText("");
		passwordButton.setText("");
		agreementText.setClickable(true);
		agreementText.setText(buildAgreementText());
		agreementText.setLinkTextColor(Color.RED);
		// LinkMovementMethod is what routes taps on the span to AgreementSpan; without it the link
		// would not react.
		agreementText.setMovementMethod(LinkMovementMethod.getInstance());
		String isexist = CommonUtils.getSharedPreference(AppState.loginSaveKey, "isexist");
		CommonUtils.logDebug("isExist = " + isexist);
		// Only the exact string "true" counts; a missing or any other value leaves savedLoginName
		// empty and the hint unchanged.
		if (isexist != null && !isexist.equals("") && isexist.equals("true")) {
			savedLoginName = CommonUtils.decryptWithSalt(CommonUtils.getSharedPreference(AppState.loginSaveKey, "loginName"));
			phoneInput.setHint(CommonUtils.maskMiddle(savedLoginName, 3, 4));
		}

		forgotPasswordLink = (TextView) findViewById(R.id.login_forget_password_link);
		forgotPasswordLink.setOnClickListener(this);
		loginButton = (Button) findViewById(R.id.login_button);
		loginButton.setOnClickListener(this);
	}

	/**
	 * button click event
	 * 
	 * @param v button view
	 */
	@Override
	public void onClick(View v) {
		// When allowClick returns false the whole tap is ignored.
		if (CommonUtils.allowClick()) {
			if (v == forgotPasswordLink) {
				Intent resetIntent = new Intent();
				resetIntent.setClass(AppState.appContext, ResetPswActivity.class);
				CommonUtils.startActivityAnimated(resetIntent);
			} else if (v == loginButton) {
				String passwordText = "";
				String loginName = phoneInput.getText().toString();
				// The password is read from a Button's text, which the keyboard dialog opened in
				// the passwordButton branch fills in.
				passwordText = passwordButton.getText().toString();

				// Checks run in order: phone format, then empty password, then fewer than 6
				// characters; only input passing all three reaches LoginTask. For example, a valid
				// phone with password "abc12" stops at the length toast.
				if (CommonUtils.validatePhone(loginName)) {
					if (passwordText.equals("")) {
						Toast.makeText(LoginActivity.this, "密码不能为空！", Toast.LENGTH_LONG).show();
					} else if (passwordText.length() < 6) {
						Toast.makeText(LoginActivity.this, "密码的长度不能小于6位！", Toast.LENGTH_LONG).show();
					} else {
						AppState.pageIndex = 1;
						// LoginTask receives the phone and CryptoUtil.digest of phone + password +
						// a value CommonUtils derives from both, never the raw password.
						new LoginTask(loginName, CryptoUtil.digest(loginName + passwordText + CommonUtils.substringAfterLength(loginName, passwordText))).execute();
					}
				} else {
					return;
				}
			} else if (v == passwordButton) {
				AppState.isFavorite = false;
				// Opens CommonUtils' keyboard dialog bound to passwordButton; whatever is entered
				// there becomes the password text read in the login branch.
				CommonUtils.showKeyboardDialog(AppState.appContext, passwordButton, R.id.login_password_text, 16, true, null, null, "6-16位数字和字符组合");
			} else if (v == backLayout) {
				Intent backIntent = new Intent();
				backIntent.setClass(AppState.appContext, BbmMainActivity.class);
				CommonUtils.startActivitySlide(backIntent);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		AppState.appContext = LoginActivity.this;
		AppState.currentActivity = LoginActivity.this;

		if (savedInstanceState != null) {
			// Runs only when the activity is being recreated after it was destroyed, before any
			// views are built.
			CommonUtils.touchUserPrefs();
		}

		initViews();
		restoreSavedLogin();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent resetIntent = new Intent();
			resetIntent.setClass(AppState.appContext, BbmMainActivity.class);
			// Back does not finish this activity; it starts BbmMainActivity through the animated
			// helper.
			CommonUtils.startActivityAnimated(resetIntent);
		}

		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppState.appContext = LoginActivity.this;
		AppState.currentActivity = LoginActivity.this;
	}
}
