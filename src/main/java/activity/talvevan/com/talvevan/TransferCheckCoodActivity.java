/*
 * Runs the SMS check before a balance transfer. Opening the screen shows the transactionLog phone
 * through CommonUtils.maskText and requests a code at once. The confirm button then sends the
 * encoded code, with the account and password from the launching intent, to BalanceTransferTask.
 * AppState.isPaying gates code requests: a request goes out only while it is true, and it is
 * cleared as the request starts. Back, by button or by key, returns result code 2000 with the
 * launching intent.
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

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.CryptoUtil;
import com.talvevan.model.ResponseCache;
import com.talvevan.task.BalanceTransferTask;
import com.talvevan.task.CheckCodeTask;

public class TransferCheckCoodActivity extends BaseActivity implements View.OnClickListener{
	private EditText codeEdit;//验证码
	private TextView phoneText;//手机号
	private RelativeLayout backLayout;
	Intent returnIntent;
	private Button confirmButton;//确认按钮
	private Button getCodeButton;//获取验证码
	private String userPhone = "";//手机号
	private String userAccount;
	private String password = "";
	private String verifyText = "";
	private boolean smsAllowed = false;
	private String pendingValue = "";
	/**
	 * The phone comes from ResponseCache.transactionLog; the account and password come from the
	 * launching intent's "useraccount" and "pwd" extras.
	 */
	private void initViews(){
		// The new Intent is replaced at once, so returnIntent is the launching intent and
		// setResult hands its extras back.
		returnIntent = new Intent();
		returnIntent = getIntent();
		TextView screenTitleText = (TextView)findViewById(R.id.screenTitleText);
		screenTitleText.setText("获取验证码");
		
		this.userPhone = ResponseCache.transactionLog.getPhone();
		this.userAccount = this.getIntent().getStringExtra("useraccount");
		password = getIntent().getStringExtra("pwd");
		
		phoneText = (TextView)findViewById(R.id.phoneText);
		phoneText.setText(CommonUtils.maskText(userPhone,3,4));		
		getCodeButton = (Button)findViewById(R.id.getCodeButton);
		getCodeButton.setOnClickListener(this);
		confirmButton = (Button)findViewById(R.id.bt_transferCheckCode);
		confirmButton.setOnClickListener(this);
		codeEdit = (EditText)findViewById(R.id.codeEdit);
		backLayout = (RelativeLayout)findViewById(R.id.backLayout);
		backLayout.setOnClickListener(this);
		// The flag is set just before the check, so opening the screen sends a type "05" code
		// request, shows 90s on the button and hands the button to AppState.loadingDialog.
		AppState.isPaying = true;
		if (AppState.isPaying) {
			AppState.isPaying = false;
			getCodeButton.setText("90" + "s");
			CommonUtils.restartPolling();
			AppState.loadingDialog.setButton(getCodeButton);
			CheckCodeTask checkcode = new CheckCodeTask(userPhone, "", "05");
			checkcode.execute();
			 
		} else {
			CommonUtils.showDialog(1,"提示", "请过" + AppState.countdownSeconds + "秒后再获取短信验证码", "确定");
		}
	}

	public void onClick(View view) {
		if (CommonUtils.canClick()) {
			if(view == backLayout){
				setResult(2000, returnIntent);
				finish();
			} else if (view == confirmButton) {
				// The code is encoded before the empty check, and only the raw text is tested for
				// emptiness; cartCount goes to the task as a string.
				String smsCode = CryptoUtil.encode(codeEdit.getText().toString());
				if(codeEdit.getText().toString().equals("")){
					CommonUtils.showDialog(1,"温馨提示", "验证码不能为空", "确定");
					
				}else{
					BalanceTransferTask task = new BalanceTransferTask(password, smsCode, userAccount,AppState.cartCount+"","");
					task.execute();
				}
			} else if (view == getCodeButton) {
				String value = userPhone;
				if (CommonUtils.isValidPhone(value)) {
					AppState.lastSearch = value;
					// A tap while isPaying is false shows the wait dialog with
					// AppState.countdownSeconds instead; a manual request starts its label at 60s,
					// not 90s.
					if (AppState.isPaying) {
						AppState.isPaying = false;
						getCodeButton.setText("60" + "s");
						CommonUtils.restartPolling();
						AppState.loadingDialog.setButton(getCodeButton);
						CheckCodeTask checkcode = new CheckCodeTask(value, "", "05");
						checkcode.execute();
						 
					} else {
						CommonUtils.showDialog(1,"提示", "请过" + AppState.countdownSeconds + "秒后再获取短信验证码", "确定");
					}
				}
			}
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_code);
		// AppState points at this screen before initViews starts the code request.
		AppState.currentActivity = this;
		AppState.appContext = this;
		if(savedInstanceState != null){   
		    CommonUtils.log("savedInstanceState != null");   		    
		    CommonUtils.resetOnRestore();
		}   
		initViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key, so no key is reported as handled; a first back press does
		// the same as the back layout.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			setResult(2000, returnIntent);
			finish();
		}
		return false;
	}

}
