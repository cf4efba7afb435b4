/*
 * Screen for entering a six-digit payment password and relaying the payment outcome. On creation
 * it registers itself in AppState, reads the vistatus and paytype extras and opens a keyboard
 * dialog aimed at the first password box. Tapping a box or the background closes the open dialog,
 * and tapping a box opens a new one. onActivityResult turns pay_result into a code and message,
 * reports success and failure through PayFrontNoteTask, and on cancel stores the amount in the
 * shared intent. The back key later reuses that intent to reach ShoppingPayActivity.
 */
package shopping.com.talvevan.activity;

import activity.talvevan.com.talvevan.BaseActivity;
import activity.talvevan.com.talvevan.R;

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

import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.task.PayFrontNoteTask;

/**
 * Description: 支付密码
 */
public class ShoppingpaypswdActivity extends BaseActivity implements View.OnClickListener{

	private TextView tipText;
	
	Button box1;
	Button box2;
	Button box3;
	Button box4;
	Button box5;
	Button box6;
	
	String payPassword;
	/**
	 * Static, and released in onDestroy; each tap on a password box dismisses it and replaces it
	 * with a fresh keyboard dialog.
	 */
	public static Dialog keyboardDialog;
	
	private RelativeLayout keyboardLayout;  
	
	String viStatus;
	String payType="";
	
	String payResultMessage="";
	String payResultCode="";
	/**
	 * Created in initViews and reused for every return to ShoppingPayActivity, so an orderAmt
	 * extra added on cancel travels with it.
	 */
	Intent intent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_paypswd);
		
		// Both must be set before initViews, which passes AppState.appContext to the keyboard
		// dialog.
		AppState.currentActivity = this;
		AppState.appContext = this;
		initViews();
	}
	
	private void initViews() {
		intent=new Intent();
		((TextView)findViewById(R.id.category_title_text)).setText("验证支付密码");
		
		Intent i = getIntent();
		viStatus = i.getStringExtra("vistatus");
		payType = i.getStringExtra("paytype");
		
		
		keyboardLayout=(RelativeLayout) findViewById(R.id.password_keyboard_layout);  
		keyboardLayout.setOnClickListener(this);
		
		
		tipText = (TextView)findViewById(R.id.password_tip_text);
		tipText.setText("请输入支付密码!");
		
		box1 = (Button)findViewById(R.id.first_password_button);
		box2 = (Button)findViewById(R.id.second_password_button);
		box3 = (Button)findViewById(R.id.third_password_button);
		box4 = (Button)findViewById(R.id.fourth_password_button);
		box5 = (Button)findViewById(R.id.fifth_password_button);
		box6 = (Button)findViewById(R.id.sixth_password_button);
		
		
		box1.setOnClickListener(this);
		box2.setOnClickListener(this);
		box3.setOnClickListener(this);
		box4.setOnClickListener(this);
		box5.setOnClickListener(this);
		box6.setOnClickListener(this);
		
		// The style and layout ids are looked up by resource name through readIntFromClass. box1
		// and its id are passed together with 6 and the six-digit prompt text.
		keyboardDialog = new PasswordKeyboardDialog(ShoppingpaypswdActivity.this, AppState.appContext, CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "style", "upomp_bypay_MyDialog"),
				CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "layout", "upomp_bypay_keyboard_dialog"), true, true, 6, box1,R.id.first_password_button,null, null,"请输入六位数字支付密码",true);
		keyboardDialog.show();
				
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Nothing happens when no data comes back. Otherwise showGuide is set before the result is
		// even read.
		if (null != data)
		{
			AppState.showGuide = true;
			Bundle bundle = data.getExtras();
			String payResult = bundle.getString("pay_result");

			// pay_result is compared ignoring case, so "SUCCESS" also counts. Any value other than
			// success, fail or cancel changes nothing beyond showGuide.
			if (payResult.equalsIgnoreCase("success"))
			{
				payResultMessage="支付成功！";
				payResultCode="0000";
				
				// Only success and failure are reported to the server, with codes 0000 and 0002
				// and the logged-in user's id; a cancel is not reported.
				new PayFrontNoteTask(ResponseCache.userProfile.getUserId(), payResultCode, payResultMessage).execute(new Integer[0]);
				
			}
			else if (payResult.equalsIgnoreCase("fail"))
			{
				payResultMessage="支付失败！";
				payResultCode="0002";
				
				new PayFrontNoteTask(ResponseCache.userProfile.getUserId(), payResultCode, payResultMessage).execute(new Integer[0]);
			}
			else if (payResult.equalsIgnoreCase("cancel"))
			{
				payResultMessage="用户取消了支付";
				payResultCode="0001";
			
				// The sum in cents goes in yuan: 1234 + 66 = 1300 gives "13.00", and 1250 gives
				// "12.50".
				int payAmount=Integer.valueOf(AppState.retryCount)+Integer.valueOf(AppState.pendingCount);
				// The amount goes only into the intent, which is sent when the user leaves through
				// the back key.
				intent.putExtra("orderAmt", CommonUtils.formatCentsToYuan(payAmount+""));
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	protected void onDestroy() {
		if (keyboardDialog != null) {
			if (keyboardDialog.isShowing()) {
				keyboardDialog.dismiss();
			}
			// Clearing the static field drops the dialog, which was built with this activity, so
			// the class no longer holds it after destruction.
			keyboardDialog = null;
		}
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first press of back, not a repeat from holding the key, opens ShoppingPayActivity with
		// the shared intent; false marks the event as unhandled.
		if (keyCode == KeyEvent.KEYCODE_BACK//点击返回键 
		     && event.getRepeatCount() == 0)
		 {
			intent.setClass(AppState.currentActivity, ShoppingPayActivity.class);
			CommonUtils.startActivitySlide(intent);
			
		 
		 }
		return false;
	} 


	@Override
	public void onClick(View view) {
		if(!CommonUtils.allowClick()){
			return;
		}
		// Every click closes the open keyboard first, so a tap on keyboardLayout, which matches no
		// case, just hides it.
		if (keyboardDialog != null && keyboardDialog.isShowing()) {
			keyboardDialog.dismiss();
		}
		
		// Every box case builds the same dialog as initViews, aimed at box1 whichever box was
		// tapped.
		switch(view.getId()){
		case R.id.first_password_button:
			keyboardDialog = new PasswordKeyboardDialog(ShoppingpaypswdActivity.this, AppState.appContext, CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "style", "upomp_bypay_MyDialog"),
					CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "layout", "upomp_bypay_keyboard_dialog"), true, true, 6, box1,R.id.first_password_button,null, null,"请输入六位数字支付密码",true);
			keyboardDialog.show();
			break;
	    case R.id.second_password_button:
			keyboardDialog = new PasswordKeyboardDialog(ShoppingpaypswdActivity.this, AppState.appContext, CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "style", "upomp_bypay_MyDialog"),
					CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "layout", "upomp_bypay_keyboard_dialog"), true, true, 6, box1,R.id.first_password_button,null, null,"请输入六位数字支付密码",true);
			keyboardDialog.show();
			break;
	    case R.id.third_password_button:
	    	keyboardDialog = new PasswordKeyboardDialog(ShoppingpaypswdActivity.this, AppState.appContext, CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "style", "upomp_bypay_MyDialog"),
					CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "layout", "upomp_bypay_keyboard_dialog"), true, true, 6, box1,R.id.first_password_button,null, null,"请输入六位数字支付密码",true);
			keyboardDialog.show();
			break;
		case R.id.fourth_password_button:
			keyboardDialog = new PasswordKeyboardDialog(ShoppingpaypswdActivity.this, AppState.appContext, CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "style", "upomp_bypay_MyDialog"),
					CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "layout", "upomp_bypay_keyboard_dialog"), true, true, 6, box1,R.id.first_password_button,null, null,"请输入六位数字支付密码",true);
			keyboardDialog.show();
			break;
		case R.id.fifth_password_button:
			keyboardDialog = new PasswordKeyboardDialog(ShoppingpaypswdActivity.this, AppState.appContext, CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "style", "upomp_bypay_MyDialog"),
					CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "layout", "upomp_bypay_keyboard_dialog"), true, true, 6, box1,R.id.first_password_button,null, null,"请输入六位数字支付密码",true);
			keyboardDialog.show();
			break;
		case R.id.sixth_password_button:
			keyboardDialog = new PasswordKeyboardDialog(ShoppingpaypswdActivity.this, AppState.appContext, CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "style", "upomp_bypay_MyDialog"),
					CommonUtils.readIntFromClass(CommonUtils.resourcePackageName, "layout", "upomp_bypay_keyboard_dialog"), true, true, 6, box1,R.id.first_password_button,null, null,"请输入六位数字支付密码",true);
			keyboardDialog.show();
			break;
		case R.id.category_title_back_text:
			// Leaves for ShoppingPayActivity the same way as the back key.
			intent.setClass(AppState.currentActivity, ShoppingPayActivity.class);
			CommonUtils.startActivitySlide(intent);
			break;
		default: break;
		}
	}
}
