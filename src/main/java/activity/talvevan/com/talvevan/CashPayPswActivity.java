/*
 * Password entry screen for a payment. initViews sets the title and tip, finds six key buttons and
 * at once shows a PasswordKeyboardDialog2 set up for a six-digit password. The dialog sits in a
 * static field, and onDestroy dismisses it and sets the field to null. The back header, the
 * activity_cash_pwd_btn view and the back key all lead to CashZxingFKActivity with a slide.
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

public class CashPayPswActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout backLayout;

	Intent intent;

	private TextView tipText;

	String payPassword;

	/**
	 * Static, so all instances share it. A newly opened screen replaces it, and onDestroy on any
	 * instance dismisses whichever dialog is stored at that moment.
	 */
	public static Dialog keyboardDialog;
	Button keyButton1, keyButton2, keyButton3, keyButton4, keyButton5,
			keyButton6;
	Bundle extras;

	private void initViews() {

		// A fresh empty Intent is used here instead of the launching one, so nothing from the
		// caller is forwarded on navigation.
		intent = new Intent();

		TextView titleText = (TextView) this
				.findViewById(R.id.title_main_txtview);
		titleText.setText("付款密码");

		// return box is here
		this.backLayout = (RelativeLayout) this.findViewById(R.id.back_header);
		backLayout.setOnClickListener(this);

		tipText = (TextView) findViewById(R.id.activity_cash_pwd_tip);
		tipText.setText("请输入支付密码!");
		
		keyButton1 = (Button) findViewById(R.id.activity_cash_pwd_key_1);
		keyButton2 = (Button) findViewById(R.id.activity_cash_pwd_key_2);
		keyButton3 = (Button) findViewById(R.id.activity_cash_pwd_key_3);
		keyButton4 = (Button) findViewById(R.id.activity_cash_pwd_key_4);
		keyButton5 = (Button) findViewById(R.id.activity_cash_pwd_key_5);
		keyButton6 = (Button) findViewById(R.id.activity_cash_pwd_key_6);

		// Style and layout ids are looked up by name through CommonUtils.readIntFromClass rather
		// than through R. The 6 matches the six key buttons found above and the six-digit prompt.
		keyboardDialog = new PasswordKeyboardDialog2(this,
				AppState.appContext,
				CommonUtils.readIntFromClass(CommonUtils.resourcePackageName,
						"style", "upomp_bypay_MyDialog"),
				CommonUtils.readIntFromClass(CommonUtils.resourcePackageName,
						"layout", "upomp_bypay_keyboard_dialog"), true, true,
				6, keyButton1, R.id.activity_cash_pwd_key_1, null, null,
				"请输入六位数字支付密码", true);

		// Shown straight from onCreate, so the keyboard appears as soon as the screen opens.
		keyboardDialog.show();
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.allowClick()) {
			switch (v.getId()) {
			// Falls through, so the header and the activity_cash_pwd_btn view share one action.
			case R.id.back_header:
			case R.id.activity_cash_pwd_btn:
				intent.setClass(AppState.appContext, CashZxingFKActivity.class);
				CommonUtils.startActivitySlide(intent);
				
				break;
			default:
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cash_pwd);
		AppState.currentActivity = this;
		AppState.appContext = this;

		initViews();

	}

	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy keeps the dialog from outliving its window. Clearing
		// the static field lets the dialog, which was built with this activity, be released.
		if (keyboardDialog != null) {
			keyboardDialog.dismiss();
			keyboardDialog = null;
		}
		super.onDestroy();
	}


	/**
	 * go back to the scan screen when the back key is pressed
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0) ) {
			intent.setClass(AppState.appContext, CashZxingFKActivity.class);
			CommonUtils.startActivitySlide(intent);
			
		}
		return false;
	}
}
