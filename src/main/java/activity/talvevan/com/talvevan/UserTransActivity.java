/*
 * Runs a two-step balance transfer to another account. A form collects the receiver account, the
 * amount and the pay password, validates them, then digests and RSA-encrypts the credentials and
 * submits them. When the submit task posts message 1000 to the handler, the form is swapped for an
 * SMS view. That view's confirm button sends the final transfer with the digested code. The
 * stepFlag field records which view is in the container, and both the back button and the hardware
 * back key branch on it.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import static com.talvevan.model.ResponseCache.transactionLog;
import com.talvevan.task.SendSmsTask;
import com.talvevan.task.SubmitTransferTask;
import com.talvevan.task.TransferTask;
import com.talvevan.core.CommonUtils;
import com.talvevan.utils.CryptoUtils;
import com.talvevan.utils.GlobalInfo;

public class UserTransActivity extends BaseActivity implements View.OnClickListener{

    private TextView tipText;
    LinearLayout contentContainer;
	private TextView balanceLabel;
	private TextView balanceText;
	private TextView ruleLabel;
	private RelativeLayout withdrawRuleButton;
	private Button nextButton;
	private Intent intent;
	
	private LinearLayout detailLayout;
	private EditText accountInput;
	private EditText amountInput;
	private Button payPasswordButton;
	private Button transferButton;
	
	/**
	 * Public key passed to rsaEncrypt together with the credential digest before the form step
	 * submits.
	 */
	String rsaPublicKey="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCj25MG59lteg1ZhwyLovE/3WkeheDr0v1N0Vi/PsUPnOXGrTIrAIUD8VlFeDcO4UAwUZ6+Ot4iVAWFbKn06S8JKoRZm6RPVg3/VTNQkCMacsx/cpZ4d7fHWyWPp9uYiDuah3i/QbEUmPBNtqSAjbMZQ5T+buAIFmjGLJ8d2cwE1QIDAQAB";
	private TextView phoneText;
	private Button resendButton;
	private EditText smsCodeInput;
	private Button confirmButton;
	/**
	 * Current step: "10" while the transfer form is shown, "20" while the SMS view is shown; back
	 * handling and the hardware key both switch on it.
	 */
	String stepFlag="10";
	String inputAmount="0";
	
	private String receiverAccount;
	private String userAccount="";
	private View transferView;
	private View smsView;
	/**
	 * Encrypted credentials from the form step, kept so the SMS confirm step can send the same
	 * value to TransferTask.
	 */
	private String encryptedParams="";
	private RelativeLayout backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer);
		// Registers this screen as the shared current activity and context, which CommonUtils
		// dialogs and keyboards use via GlobalInfo.
		GlobalInfo.currentActivity=this;
		GlobalInfo.currentContext=this;
		GlobalInfo.activityList.add(this);
		GlobalInfo.tradeType="02";
		// When the activity is recreated from saved state, CommonUtils handles the restored state
		// before any views are built.
		if(savedInstanceState!=null){
			CommonUtils.handleRestoredState();
		}
	
		contentContainer = (LinearLayout)findViewById(R.id.content_container);
		backButton = (RelativeLayout)findViewById(R.id.back_button_layout);
		backButton.setOnClickListener(this);
		
		initTransferView();
	}

	
	private void initTransferView() {
		intent=new Intent();
		stepFlag="10";
		// The form is inflated without a parent and added by hand, so it can be removed and
		// re-added when switching steps without inflating it again.
		transferView = View.inflate(UserTransActivity.this, R.layout.transfer_use_balance, null);
		contentContainer.addView(transferView);
		
		detailLayout=(LinearLayout)transferView.findViewById(R.id.transfer_person_money_layout);
		withdrawRuleButton=(RelativeLayout)transferView.findViewById(R.id.phone_pay_layout);
		withdrawRuleButton.setOnClickListener(this);
		nextButton=(Button)transferView.findViewById(R.id.recharge_next_button);
		nextButton.setOnClickListener(this);
		tipText=(TextView)transferView.findViewById(R.id.account_for_tips_text);
		
		balanceLabel=(TextView)transferView.findViewById(R.id.recharge_balance_label);
		ruleLabel=(TextView)transferView.findViewById(R.id.phone_pay_title_text);
		balanceText=(TextView)transferView.findViewById(R.id.recharge_balance_text);
		balanceText.setText(CommonUtils.formatAmount(GlobalInfo.balance)+"元");
		tipText.setText("该交易仅支持易付通账户互转");
		this.setTitleText("转到易付通账户");
		balanceLabel.setText("账户余额");
		ruleLabel.setText("查看付款规则");
		detailLayout.setVisibility(View.VISIBLE);
		
		accountInput=(EditText)transferView.findViewById(R.id.transfer_account_input);
		amountInput=(EditText)transferView.findViewById(R.id.transfer_money_input);
		payPasswordButton=(Button)transferView.findViewById(R.id.transfer_pay_password_button);
		payPasswordButton.setOnClickListener(this);
		transferButton=(Button)transferView.findViewById(R.id.transfer_button);
		transferButton.setOnClickListener(this);
		// Applies CommonUtils' amount input limits before the value is parsed in onClick.
		CommonUtils.limitAmountInput(amountInput);
	}
	
	/**
	 * Reached through the handler after the submit task posts 1000. The SMS view is added before
	 * the form is removed, and transferView stays referenced so back can restore it.
	 */
	public void showSmsVerifyView(){
		stepFlag="20";
		smsView = View.inflate(UserTransActivity.this, R.layout.recharge_sms, null);
		contentContainer.addView(smsView);
		contentContainer.removeView(transferView);
		
		userAccount=transactionLog.getPhone();
		phoneText=(TextView)smsView.findViewById(R.id.recharge_sms_safe_phone_text);
		phoneText.setText(CommonUtils.maskText(userAccount,3,4));
		resendButton=(Button)smsView.findViewById(R.id.recharge_sms_resend_button);
		resendButton.setOnClickListener(this);
		confirmButton=(Button)smsView.findViewById(R.id.recharge_next_button);
		confirmButton.setOnClickListener(this);
		smsCodeInput=(EditText)smsView.findViewById(R.id.recharge_sms_code);
		
		
		// The flag is set just before the check, so entering this view always sends a first code
		// request; the resend button later obeys whatever the flag is by then.
		GlobalInfo.canSendSms=true;
		if(GlobalInfo.canSendSms){
			SendSmsTask sendSmsTask=new SendSmsTask(userAccount, "", "05", resendButton);
			sendSmsTask.execute();
		}else{
			CommonUtils.showToast("请过" + GlobalInfo.smsCountdown + "秒后再获取短信验证码"); 
		}
		
	}

	@Override
	public void onClick(View v) {
		if(!CommonUtils.canClick()){
			return;
		}
		
		if(v==backButton){
			// From the form the page closes; from the SMS view the form is put back and the step
			// returns to "10".
			if(stepFlag.equals("10")){
				finish();
				CommonUtils.playExitAnimation();
			}else if(stepFlag.equals("20")){
				stepFlag="10";
				contentContainer.addView(transferView);
				contentContainer.removeView(smsView);
			}
		}else if(v==payPasswordButton){
			// Status "01" means no pay password is set yet; otherwise the secure keyboard writes
			// up to six digits into the button text, which is read back as the password.
			if(GlobalInfo.payPasswordStatus.equals("01")){
				CommonUtils.showDialog(8, "提示", "请先设置支付密码", "确定");
			}else{
				GlobalInfo.isPayPasswordInput=true;
				CommonUtils.showPasswordKeyboard(GlobalInfo.currentContext, payPasswordButton, R.id.transfer_pay_password_button, 6, true, null, null, "请输入六位数字支付密码");
			}
		}else if(v==transferButton){
			if(CommonUtils.checkBeforeSubmit()&&CommonUtils.checkAccount(accountInput.getText().toString())
					&&CommonUtils.checkAmount(amountInput, "请输入转账金额", "您输入的转账金额格式有误，请重新输入")){
				if(payPasswordButton.getText().toString().equals("")){
					CommonUtils.showDialog(1, "提示", "请输入支付密码", "确定");
				}else{
					// Rejects a transfer whose receiver equals the logged-in account.
					if(GlobalInfo.loginAccount.equals(accountInput.getText().toString())){
						CommonUtils.showDialog(1, "提示", "转账账户不能为本账户，请重新输入", "确定");
					}else{
						inputAmount=amountInput.getText().toString();
						if(!inputAmount.equals("")){
							double amount=Double.valueOf(inputAmount);
							// Amount is kept in cents: "12.34" gives 1233.9999999999998, which
							// Math.round turns into 1234, where a plain int cast would give 1233.
							// It is stored before the balance check, so a rejected amount still
							// updates transferAmount.
							GlobalInfo.transferAmount=(int)Math.round(amount*100);
							// The unrounded cent value is compared with the available balance
							// parsed from the cached transaction log.
							if(amount*100>Double.parseDouble(transactionLog.getAvailableBalance())){
								CommonUtils.showDialog(1, "提示", "账户可用余额不足", "确定");
							}else{
								String account=accountInput.getText().toString();
								String password=payPasswordButton.getText().toString();

								// Digest account, pay password and suffix, then encrypt with the RSA public key
								StringBuffer sb=new StringBuffer();
								// Digest input is phone, then password, then a suffix built from
								// both; changing the order changes the digest.
								sb.append(transactionLog.getPhone());
								sb.append(password);
								String yuming=CommonUtils.buildPasswordSuffix(transactionLog.getPhone(), password);
								sb.append(yuming);  
								String mydigest = CryptoUtils.digest(sb.toString());
								
								encryptedParams=CommonUtils.rsaEncrypt(mydigest.getBytes(), rsaPublicKey);
								receiverAccount=account;
								// The task reports back through handler, whose message 1000 moves
								// on to the SMS step.
								SubmitTransferTask submitTransferTask=new SubmitTransferTask(encryptedParams, handler);
								submitTransferTask.execute();
							}
						}
					}
				}
			}
		}else if(v==withdrawRuleButton){
			intent.setClass(GlobalInfo.currentContext, WithdrawRuleActivity.class);
			startActivityForResult(intent, 000);
			CommonUtils.playEnterAnimation();
		}else if(v==confirmButton){
			// The code is digested before the empty check; only the digest is sent, along with the
			// credentials and receiver saved in the form step and the cent amount as a string.
			String mydigest = CryptoUtils.digest(smsCodeInput.getText().toString());
			if(smsCodeInput.getText().toString().equals("")){
				CommonUtils.showDialog(1, "温馨提示", "验证码不能为空", "确定");
			}else{
				TransferTask transferTask = new TransferTask(encryptedParams, mydigest, receiverAccount, GlobalInfo.transferAmount+"", "", false, true);
				transferTask.execute();
			}
		}else if(v==resendButton){
			// Resend honours the shared throttle flag and otherwise shows the remaining countdown
			// seconds.
			if(GlobalInfo.canSendSms){
				SendSmsTask sendSmsTask=new SendSmsTask(userAccount, "", "05", resendButton);
				sendSmsTask.execute();
			}else{
				CommonUtils.showToast("请过" + GlobalInfo.smsCountdown + "秒后再获取短信验证码"); 
			}
		}
	}
	
	/**
	 * Only message 1000 has an effect; any other code is ignored.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:
				showSmsVerifyView();
				break;

			default:
				break;
			}
		};
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Repeats from a held key are skipped so one press steps back once, using the same step
		// logic as the back button.
		if (keyCode==KeyEvent.KEYCODE_BACK&&event.getRepeatCount()==0){
			if(stepFlag.equals("10")){
				finish();
				CommonUtils.playExitAnimation();
			}else if(stepFlag.equals("20")){
				stepFlag="10";
				contentContainer.addView(transferView);
				contentContainer.removeView(smsView);
			}
		}
		return false;
	};


	@Override
	protected void onRestart() {
		// Restores this activity as GlobalInfo's current context and activity when it returns to
		// the foreground, so later dialogs and tasks attach here.
		super.onRestart();
		GlobalInfo.currentContext=this;
		GlobalInfo.currentActivity=this;
	}
}
