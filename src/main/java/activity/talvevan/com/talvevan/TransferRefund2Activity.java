/*
 * Second step of the transfer repayment. initViews shows the order that step one stored in
 * ResponseCache.terminalSettings, with the bank logo from ResponseCache.hostConfig. onCreate then
 * works the fee out of ResponseCache.emvReader's fee setting into refundPoints. The user enters
 * the paying card, phone, SMS code and a six-digit password through the password keyboard; tapping
 * the bank field starts CardBinBindTask, and the code button sends a type "07" request. Submit
 * checks the fields, encrypts the password with RsaUtil and the card number, and sends card,
 * phone, code, encrypted password and refundPoints to BankTransferTask. Back goes to
 * TransferRefund1Activity.
 */
package activity.talvevan.com.talvevan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.core.RsaUtil;
import com.talvevan.model.ResponseCache;
import com.talvevan.task.BankTransferTask;
import com.talvevan.task.CardBinBindTask;
import com.talvevan.task.CheckCodeTask;

import java.text.DecimalFormat;

public class TransferRefund2Activity extends Activity implements View.OnClickListener{

	private EditText cardNumberEdit;
	private EditText phoneEdit;
	private EditText verifyCodeEdit;
	private Button passwordButton;
	private Button submitButton;
	private TextView titleText;//顶部标题文本
	private RelativeLayout backLayout;//返回按钮
	private Button getCodeButton;//获取验证码

	private TextView cardInfoText;//银行卡信息
	private TextView cardMaskText;//银行卡号掩码
	private TextView refundAmountText;//交费金额
	private TextView feeText;//手续费
	private ImageView logoImage;//银行logo	
	Intent returnIntent;
	/**
	 * Stays "" until a submit encrypts the password, and keeps its last value if encryption
	 * throws.
	 */
	private String encryptedPassword = "";
	/**
	 * Set from the card field with spaces removed, by both the bank lookup and submit.
	 */
	private String cardNumber = "";
	/**
	 * Fee text computed in onCreate and sent with the transfer as a string.
	 */
	private String refundPoints;
	TextView bankNameText;
	/**
	 * Handler built around this activity and given to CardBinBindTask.
	 */
	public Handler resultHandler = new TransferRefund2Handler(this);
	
	//绑定界面控件
	private void initViews(){
		
		returnIntent = new Intent();

		logoImage = (ImageView)findViewById(R.id.logoImage);
		CommonUtils.setBankLogo(ResponseCache.hostConfig.getLogo(), logoImage);
		cardInfoText = (TextView)findViewById(R.id.cardInfoText);//银行卡信息名称
		cardInfoText.setText(ResponseCache.terminalSettings.getBankName()+"-"+ResponseCache.terminalSettings.getName());//设置银行卡信息名称
		cardMaskText = (TextView)findViewById(R.id.cardMaskText);//设置银行卡号掩码
		cardMaskText.setText(CommonUtils.maskText(ResponseCache.terminalSettings.getCardNo(),4,3));//设置银行卡号掩码
		refundAmountText = (TextView)findViewById(R.id.refundAmountText);//设置交费金额
		String refundAmount =ResponseCache.terminalSettings.getAmount();
		// The amount is multiplied by 100 before formatMoney, so "100" is passed as "10000.0";
		// unparseable text throws NumberFormatException.
		double amt = Double.parseDouble(refundAmount)*100;
		refundAmountText.setText(CommonUtils.formatMoney(amt+"")+"元");//设置交费金额
		feeText = (TextView)findViewById(R.id.feeText);
		titleText = (TextView)findViewById(R.id.screenTitleText);
		titleText.setText("转账还款");

		cardNumberEdit = (EditText)findViewById(R.id.payCardEdit);
		CommonUtils.formatCardInput(cardNumberEdit);
		bankNameText = (TextView)findViewById(R.id.payBankText);
		bankNameText.setOnClickListener(this);		
		phoneEdit = (EditText)findViewById(R.id.payPhoneEdit);
		verifyCodeEdit = (EditText)findViewById(R.id.verify_code);
		passwordButton = (Button)findViewById(R.id.cardPasswordEdit);
		passwordButton.setOnClickListener(this);		
		submitButton = (Button)findViewById(R.id.submitButton);
		submitButton.setOnClickListener(this);
		backLayout = (RelativeLayout)findViewById(R.id.backLayout);
		backLayout.setOnClickListener(this);
		getCodeButton = (Button)findViewById(R.id.payGetCodeButton);
		getCodeButton.setOnClickListener(this);	
		

		
	}

	@Override
	public void onClick(View view) {
		if(CommonUtils.canClick()){
			switch(view.getId()){
			case R.id.backLayout:
				returnIntent.setClass(AppState.appContext, TransferRefund1Activity.class);
				CommonUtils.switchActivity(returnIntent);
				break;
			case R.id.payGetCodeButton:
				if (CommonUtils.isValidPhone(phoneEdit.getText().toString())) {
					String value = phoneEdit.getText().toString();
					if (CommonUtils.isValidPhone(value)) {
						// The flag is set true just before its check, so each valid phone sends a
						// request and shows 60s; only an invalid phone stops it.
						AppState.isPaying = true;
						AppState.lastSearch = value;
						if (AppState.isPaying) {
							AppState.isPaying = false;
							getCodeButton.setText("60" + "s");
							CommonUtils.restartPolling();
							AppState.loadingDialog.setButton(getCodeButton);
							CheckCodeTask checkcode = new CheckCodeTask(value, "","07");
							checkcode.execute();
							 					
						} else {
							CommonUtils.showDialog(1,"提示", "请过" + AppState.countdownSeconds + "秒后再获取短信验证码", "确定");
						}
					}
				}
				break;
			case R.id.submitButton:
				if(cardNumberEdit.getText().toString().equals("")){
					CommonUtils.showDialog(1,"提示", "请输入卡号", "确定");
				}else if(!CommonUtils.isCardNumberLength(cardNumberEdit.getText().toString())){
					CommonUtils.showDialog(1,"温馨提示", "您的银行卡号格式有误，应为16~19位数字", "确定");
				}else  if(CommonUtils.isValidPhone(phoneEdit.getText().toString())){
					if(verifyCodeEdit.getText().toString().equals("")){
						CommonUtils.showDialog(1,"提示", "请输入验证码", "确定");
					}else if(passwordButton.getText().toString().equals("")){
						CommonUtils.showDialog(1,"提示", "请输入密码", "确定");
					}else if(bankNameText.getText().toString().equals("")){
						CommonUtils.showDialog(1,"提示", "请输入开户银行", "确定");
					}else{
						cardNumber = cardNumberEdit.getText().toString().replaceAll(" ", "");
						cardNumber = cardNumber.replace(" ", "");
						
						String smsPhone = phoneEdit.getText().toString();
						try {
							// If encryption throws, the trace is printed and the task below still
							// runs with the previous encryptedPassword; on success, spaces and
							// line breaks are stripped before sending.
							encryptedPassword = RsaUtil.encryptPassword(
									passwordButton.getText().toString(),
									cardNumber,
									"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDQ64P3Tvfied+jxLUpx1dPzYHS5rScBA6dMHeowvcq4OJLKTrCV8OnBiPHEPvT7uI+wvKUkMhkymPooG9OgfoFSSxMPVxbHag4i91DURTEJrpR4kNZ5dFYx14tbj6ZJxS60L33IVad1tISfZqg9JlmxC7vBRHH5P6eOP56Nt3ZIQIDAQAB");
							encryptedPassword = encryptedPassword.replace(" ","");
							encryptedPassword = encryptedPassword.replace("\r","");
							encryptedPassword = encryptedPassword.replace("\n","");
							encryptedPassword = encryptedPassword.replace("\r\n","");
						} catch (Exception e) {
							e.printStackTrace();
						}
						String smsCode = verifyCodeEdit.getText().toString();	
						BankTransferTask task = new BankTransferTask(cardNumber, smsPhone, smsCode,encryptedPassword,refundPoints+"");
						task.execute();						
					}			
				}
				break;
			case R.id.payBankText:
				CommonUtils.log("银行卡号 ==============="+cardNumberEdit.getText().toString());
				String card=cardNumberEdit.getText().toString();
				if("".equals(card) || card ==null){
					CommonUtils.showDialog(1,"提示", "请输入银行卡号", "确定");			
				}else{
					// Step two marks the lookup with "3"; step one uses "1".
					AppState.bannerSubtitle = "3";
					cardNumber=cardNumberEdit.getText().toString();
					cardNumber = cardNumber.replace(" ", "");
					CardBinBindTask task = new CardBinBindTask(cardNumber, resultHandler);
					task.execute(new Integer[0]);
				}
				break;
			case R.id.cardPasswordEdit://密码键盘
				// Asks for 6 characters; submit later reads the result from passwordButton's text.
				CommonUtils.showPasswordKeyboard(AppState.appContext, passwordButton,
						R.id.cardPasswordEdit, 6, true, null, null,
						"请输入银行卡六位数字密码");
				break;
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_refund_2);
		AppState.currentActivity = this;
		AppState.appContext = this;
		initViews();
		// The fee setting is split on '|'. Index 0 is skipped and indices 1 to 4 are read, with 2
		// to 4 as rate, minimum and maximum. A setting with fewer than five fields throws
		// ArrayIndexOutOfBoundsException.
		String feeSet=ResponseCache.emvReader.getFeeSet();
		String[] refundSettings = feeSet.split("\\|");
		String feeName = refundSettings[1];
		String feeRate = refundSettings[2];
		String feeMin = refundSettings[3];
		String feeMax = refundSettings[4];
		
		String refundAmount = ResponseCache.terminalSettings.getAmount();
		
		DecimalFormat df = new DecimalFormat("######0.00");
		double amount =Double.valueOf(refundAmount);
		double ratio = Double.valueOf(feeRate);
		double feeAmount = amount * ratio;
		double minAmount = Double.valueOf(feeMin);
		double maxAmount = Double.valueOf(feeMax);		

		// The fee is sent in yuan as it is shown. For example, a maximum of 2599.9 gives 26.00, and
		// 1000 at a rate of 0.006 gives 0.06.
		if(feeAmount>=maxAmount){
			refundPoints = CommonUtils.formatMoney(maxAmount+"");
			feeText.setText(refundPoints+"元");
		}else if(feeAmount <=minAmount){
			refundPoints = CommonUtils.formatMoney(minAmount+"");
			feeText.setText(refundPoints+"元");
		}else{
			refundPoints = df.format((amount * ratio)/100);
			feeText.setText(refundPoints+"元");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key; a first back press goes to step one like the back layout.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			returnIntent.setClass(AppState.appContext, TransferRefund1Activity.class);
			CommonUtils.switchActivity(returnIntent);
		}
		return false;
	}

}
