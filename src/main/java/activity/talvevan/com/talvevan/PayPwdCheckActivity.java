/*
 * Shows the payment-password check screen and opens a numeric keyboard dialog over it as soon as
 * it is created. onCreate records this activity in the shared GlobalInfo fields and list, then
 * initViews binds the header back area and six keyboard buttons to this listener and builds and
 * shows the first dialog. Tapping any of the six buttons builds a new dialog, stores it in the
 * static payPwdDialog and shows it. Back, from the header or the hardware key, finishes with the
 * exit animation, and onDestroy dismisses and clears whichever dialog the static field holds last.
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

import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;

/**
 * 
 * 验证支付密码，弹出数字键盘输入六位支付密码
 * 
 */
public class PayPwdCheckActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout backLayout;
	private TextView tipText;
	Button keyButton1;
	Button keyButton2;
	Button keyButton3;
	Button keyButton4;
	Button keyButton5;
	Button keyButton6;
	private Intent intent;

	String passwordInput;
	/**
	 * Static, so a single reference is shared by every instance of this class; each new dialog
	 * overwrites it, and onDestroy can only reach the one assigned last.
	 */
	public static Dialog payPwdDialog;

	/**
	 * Must run after setContentView, because every findViewById here looks in the inflated
	 * pay_pwd_check layout and would return null before it.
	 */
	private void initViews() {
		intent = new Intent();
		backLayout = (RelativeLayout) findViewById(R.id.header_common_back);
		backLayout.setOnClickListener(this);
		tipText = (TextView) findViewById(R.id.pay_pwd_hint_text);
		// Setting the hint in code overrides whatever text the layout gives this view.
		tipText.setText("请输入支付密码!");
		keyButton1 = (Button) findViewById(R.id.keyboard_btn_1);
		keyButton2 = (Button) findViewById(R.id.keyboard_btn_2);
		keyButton3 = (Button) findViewById(R.id.keyboard_btn_3);
		keyButton4 = (Button) findViewById(R.id.keyboard_btn_4);
		keyButton5 = (Button) findViewById(R.id.keyboard_btn_5);
		keyButton6 = (Button) findViewById(R.id.keyboard_btn_6);
		keyButton1.setOnClickListener(this);
		keyButton2.setOnClickListener(this);
		keyButton3.setOnClickListener(this);
		keyButton4.setOnClickListener(this);
		keyButton5.setOnClickListener(this);
		keyButton6.setOnClickListener(this);

		// The dialog takes GlobalInfo.currentContext, which onCreate sets to this activity just
		// before initViews. The style and layout ids are looked up by name through
		// CommonUtils.getResourceId. The value 6 goes with the six-digit hint text, and keyButton1
		// and its id are passed as the anchor.
		payPwdDialog = new PasswordKeyboardDialog(this, GlobalInfo.currentContext,
				CommonUtils.getResourceId(CommonUtils.appContext, "style", "upomp_bypay_MyDialog"),
				CommonUtils.getResourceId(CommonUtils.appContext, "layout", "upomp_bypay_keyboard_dialog"), true,
				true, 6, keyButton1, R.id.keyboard_btn_1, null, null,
				"请输入六位数字支付密码", true);
		payPwdDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_pwd_check);
		// These assignments must come before initViews, since the dialog built there reads
		// GlobalInfo.currentContext.
		GlobalInfo.currentActivity = this;
		GlobalInfo.currentContext = this;
		GlobalInfo.activityList.add(this);
		setTitleText("验证支付密码");
		initViews();
	}

	@Override
	public void onClick(View v) {
		// When canClick returns false the tap is dropped for every view, back included.
		if (CommonUtils.canClick()) {
			switch (v.getId()) {
			case R.id.header_common_back:
				finish();
				CommonUtils.playExitAnimation();
				break;
			// Every keyboard case builds the same dialog with keyButton1 and R.id.keyboard_btn_1,
			// so which of the six buttons is tapped does not change what appears.
			case R.id.keyboard_btn_1:
				payPwdDialog = new PasswordKeyboardDialog(this, GlobalInfo.currentContext,
						CommonUtils.getResourceId(CommonUtils.appContext, "style", "upomp_bypay_MyDialog"),
						CommonUtils.getResourceId(CommonUtils.appContext, "layout", "upomp_bypay_keyboard_dialog"), true,
						true, 6, keyButton1, R.id.keyboard_btn_1,
						null, null, "请输入六位数字支付密码", true);
				payPwdDialog.show();
				break;
			case R.id.keyboard_btn_2:
				payPwdDialog = new PasswordKeyboardDialog(this, GlobalInfo.currentContext,
						CommonUtils.getResourceId(CommonUtils.appContext, "style", "upomp_bypay_MyDialog"),
						CommonUtils.getResourceId(CommonUtils.appContext, "layout", "upomp_bypay_keyboard_dialog"), true,
						true, 6, keyButton1, R.id.keyboard_btn_1,
						null, null, "请输入六位数字支付密码", true);
				payPwdDialog.show();
				break;
			case R.id.keyboard_btn_3:
				payPwdDialog = new PasswordKeyboardDialog(this, GlobalInfo.currentContext,
						CommonUtils.getResourceId(CommonUtils.appContext, "style", "upomp_bypay_MyDialog"),
						CommonUtils.getResourceId(CommonUtils.appContext, "layout", "upomp_bypay_keyboard_dialog"), true,
						true, 6, keyButton1, R.id.keyboard_btn_1,
						null, null, "请输入六位数字支付密码", true);
				payPwdDialog.show();
				break;
			case R.id.keyboard_btn_4:
				payPwdDialog = new PasswordKeyboardDialog(this, GlobalInfo.currentContext,
						CommonUtils.getResourceId(CommonUtils.appContext, "style", "upomp_bypay_MyDialog"),
						CommonUtils.getResourceId(CommonUtils.appContext, "layout", "upomp_bypay_keyboard_dialog"), true,
						true, 6, keyButton1, R.id.keyboard_btn_1,
						null, null, "请输入六位数字支付密码", true);
				payPwdDialog.show();
				break;
			case R.id.keyboard_btn_5:
				payPwdDialog = new PasswordKeyboardDialog(this, GlobalInfo.currentContext,
						CommonUtils.getResourceId(CommonUtils.appContext, "style", "upomp_bypay_MyDialog"),
						CommonUtils.getResourceId(CommonUtils.appContext, "layout", "upomp_bypay_keyboard_dialog"), true,
						true, 6, keyButton1, R.id.keyboard_btn_1,
						null, null, "请输入六位数字支付密码", true);
				payPwdDialog.show();
				break;
			case R.id.keyboard_btn_6:
				payPwdDialog = new PasswordKeyboardDialog(this, GlobalInfo.currentContext,
						CommonUtils.getResourceId(CommonUtils.appContext, "style", "upomp_bypay_MyDialog"),
						CommonUtils.getResourceId(CommonUtils.appContext, "layout", "upomp_bypay_keyboard_dialog"), true,
						true, 6, keyButton1, R.id.keyboard_btn_1,
						null, null, "请输入六位数字支付密码", true);
				payPwdDialog.show();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first down event of a back press acts; repeats from a held key are ignored, so
		// finish and the animation run once.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
			CommonUtils.playExitAnimation();
		}
		// Returning false reports every key, back included, as not consumed.
		return false;
	}

	@Override
	protected void onDestroy() {
		// The field can already be null, for example after another instance's onDestroy has
		// cleared it. Nulling it afterwards drops the static reference, so the class no longer
		// keeps the dialog reachable.
		if (payPwdDialog != null) {
			payPwdDialog.dismiss();
			payPwdDialog = null;
		}
		super.onDestroy();
	}

}
