/*
 * Collects the payment PIN for a card read in NFCNewActivity. It takes the card number, the
 * "str55" data and the "trans" data from the launching intent, derives a short prefixed value from
 * the trans data, and opens a keypad dialog straight away. Tapping any of the six PIN boxes opens
 * a fresh dialog. Leaving through the back key or through the view matched by the numeric case
 * clears the shared read state and returns to NFCNewActivity.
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
import com.talvevan.model.ResponseCache;

public class NFCpaypswdActivity extends BaseActivity implements View.OnClickListener{
	
	//控件
	private RelativeLayout backLayout;
	private TextView hintText;
	//键盘对话框
	Button pinBox1,pinBox2,pinBox3,pinBox4,pinBox5,pinBox6;
	/**
	 * Static, so it is not tied to one instance; onDestroy dismisses and clears it so the dialog
	 * does not stay attached to a destroyed window.
	 */
	public static Dialog keyboardDialog = null ;
	
	/**
	 * This and the two fields below are filled from the "pan", "trans" and "str55" extras in
	 * initViews; each becomes null if its extra is missing.
	 */
	String cardPan = "";//卡号
	String transData = "";//刷卡data
	String field55 = "";
	String extraData = "";
	String pinData = "";
	String pinBuffer = "";
	String pinEntry = "";
	Intent navIntent;
	
	private void initViews(){
		navIntent = new Intent();
		Intent intent = getIntent();
		cardPan = intent.getStringExtra("pan");
		field55 = intent.getStringExtra("str55");
		transData = intent.getStringExtra("trans");
		// Takes the first four characters after the first "=" in the trans data and prefixes
		// "5F2402": "abc=1234567" gives "5F24021234". The trans extra must be present, contain "="
		// and have at least four characters after it, or this line throws and onCreate fails.
		pinData = "5F2402"+transData.split("=")[1].substring(0, 4);
		
		//显示
		backLayout = (RelativeLayout) findViewById(R.id.header_more_bg);
		backLayout.setOnClickListener(this);
		hintText = (TextView) findViewById(R.id.hints_show);
		//标题
		TextView header_title = (TextView) findViewById(R.id.header_title);
		header_title.setText("验证支付密码");
		hintText.setText("请输入支付密码!");
		
		pinBox1 = (Button) findViewById(R.id.keyCodeOne);
		pinBox2 = (Button) findViewById(R.id.keyCodeTwo);
		pinBox3 = (Button) findViewById(R.id.keyCodeThree);
		pinBox4 = (Button) findViewById(R.id.keyCodeFour);
		pinBox5 = (Button) findViewById(R.id.keyCodeFive);
		pinBox6 = (Button) findViewById(R.id.keyCodeSix);
		pinBox1.setOnClickListener(this);
		pinBox2.setOnClickListener(this);
		pinBox3.setOnClickListener(this);
		pinBox4.setOnClickListener(this);
		pinBox5.setOnClickListener(this);
		pinBox6.setOnClickListener(this);
		
		//密码键盘布局
		keyboardDialog= new KeyboardDialog(NFCpaypswdActivity.this,AppState.appContext, CommonUtils.readIntFromClass(
				CommonUtils.resourcePackageName, "style", "upomp_bypay_MyDialog"), CommonUtils.readIntFromClass(
				CommonUtils.resourcePackageName, "layout", "upomp_bypay_keyboard_dialog"), true, true,6, pinBox1, R.id.keyCodeOne, 
				null, null, "请输入六位数字的银行卡密码",true);
		keyboardDialog.show();	
	}
	
	@Override
	public void onClick(View view) {
		if(!CommonUtils.allowClick())return;
		
		switch (view.getId()) {
		// Every key button opens the same dialog, always tied to pinBox1 and R.id.keyCodeOne
		// whichever button was tapped.
		case R.id.keyCodeOne:
			keyboardDialog= new KeyboardDialog(this,AppState.appContext, CommonUtils.readIntFromClass(
					CommonUtils.resourcePackageName, "style", "upomp_bypay_MyDialog"), CommonUtils.readIntFromClass(
					CommonUtils.resourcePackageName, "layout", "upomp_bypay_keyboard_dialog"), true, true,6, pinBox1, R.id.keyCodeOne, 
					null, null, "请输入六位数字的银行卡密码",true);
			keyboardDialog.show();	
			break;
		case R.id.keyCodeTwo:
			keyboardDialog= new KeyboardDialog(this,AppState.appContext, CommonUtils.readIntFromClass(
					CommonUtils.resourcePackageName, "style", "upomp_bypay_MyDialog"), CommonUtils.readIntFromClass(
					CommonUtils.resourcePackageName, "layout", "upomp_bypay_keyboard_dialog"), true, true,6, pinBox1, R.id.keyCodeOne, 
					null, null, "请输入六位数字的银行卡密码",true);
			keyboardDialog.show();	
			break;
		case R.id.keyCodeThree:
			keyboardDialog= new KeyboardDialog(this,AppState.appContext, CommonUtils.readIntFromClass(
					CommonUtils.resourcePackageName, "style", "upomp_bypay_MyDialog"), CommonUtils.readIntFromClass(
					CommonUtils.resourcePackageName, "layout", "upomp_bypay_keyboard_dialog"), true, true,6, pinBox1, R.id.keyCodeOne, 
					null, null, "请输入六位数字的银行卡密码",true);
			keyboardDialog.show();	
			break;
		case R.id.keyCodeFour:
			keyboardDialog= new KeyboardDialog(this,AppState.appContext, CommonUtils.readIntFromClass(
					CommonUtils.resourcePackageName, "style", "upomp_bypay_MyDialog"), CommonUtils.readIntFromClass(
					CommonUtils.resourcePackageName, "layout", "upomp_bypay_keyboard_dialog"), true, true,6, pinBox1, R.id.keyCodeOne, 
					null, null, "请输入六位数字的银行卡密码",true);
			keyboardDialog.show();	
			break;
		case R.id.keyCodeFive:
			keyboardDialog= new KeyboardDialog(this,AppState.appContext, CommonUtils.readIntFromClass(
					CommonUtils.resourcePackageName, "style", "upomp_bypay_MyDialog"), CommonUtils.readIntFromClass(
					CommonUtils.resourcePackageName, "layout", "upomp_bypay_keyboard_dialog"), true, true,6, pinBox1, R.id.keyCodeOne, 
					null, null, "请输入六位数字的银行卡密码",true);
			keyboardDialog.show();	
			break;
		case R.id.keyCodeSix:
			keyboardDialog= new KeyboardDialog(this,AppState.appContext, CommonUtils.readIntFromClass(
					CommonUtils.resourcePackageName, "style", "upomp_bypay_MyDialog"), CommonUtils.readIntFromClass(
					CommonUtils.resourcePackageName, "layout", "upomp_bypay_keyboard_dialog"), true, true,6, pinBox1, R.id.keyCodeOne, 
					null, null, "请输入六位数字的银行卡密码",true);
			keyboardDialog.show();	
			break;
		// This literal id is matched like the resource ids above. It clears sortKey and endDate so
		// NFCNewActivity does not forward the old read again, sets the records to null, and
		// returns to NFCNewActivity.
		case 2131558989:
			AppState.sortKey = "";
			AppState.endDate = "";
			ResponseCache.pendingRecords = null;
			// AppState.currentActivity, set to this activity in onCreate, serves as the Context
			// here.
			navIntent.setClass(AppState.currentActivity,NFCNewActivity.class);	
			CommonUtils.startActivitySlide(navIntent);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nfcpayword);
		AppState.currentActivity = this;
		AppState.appContext = this;
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		if (keyboardDialog != null) {
			keyboardDialog.dismiss();
			keyboardDialog = null;
		}
		super.onDestroy();
	}
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Same reset and return as the numeric case in onClick, for the first back press only; the
        // event is reported as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	AppState.sortKey = "";
			AppState.endDate = "";
			ResponseCache.pendingRecords = null;
			navIntent.setClass(AppState.currentActivity,NFCNewActivity.class);	
			CommonUtils.startActivitySlide(navIntent);
        }
        return false;
    }
	
	
}
