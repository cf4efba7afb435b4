/*
 * Validates the transfer form in a fixed order and shows the first failure in a dialog. The
 * optional phone is checked and saved to AppState.bannerImage, and the order is stored for the
 * next step before FeeSetInfoTask runs. Tapping the bank name starts CardBinTask with
 * resultHandler once a card number is entered. Back, by layout or by key, switches to
 * BbmMainActivity.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.model.ResponseCache;
import com.talvevan.model.OrderBean;
import com.talvevan.task.CardBinTask;
import com.talvevan.task.FeeSetInfoTask;

import java.util.regex.Pattern;

/**
 * Step one of the transfer repayment. It collects the card, bank, name, amount and an optional
 * phone. It then stores them in ResponseCache.terminalSettings and starts FeeSetInfoTask.
 */
public class TransferRefund1Activity extends BaseActivity implements View.OnClickListener{
	private EditText cardNumberEdit;//银行卡号输入控件	
	private TextView titleText;//顶部标题文本
	private RelativeLayout backLayout;//返回按钮
	Intent returnIntent;
	private Button nextButton;//下一步按钮
	private EditText amountEdit;//转账金额输入
	private EditText nameEdit;//姓名输入
	private EditText phoneEdit;//手机号输入
	TextView bankNameText;
	/**
	 * Handler built around this activity and passed to CardBinTask when the bank name is tapped.
	 */
	public Handler resultHandler = new TransferRefund1Handler(this);
	//绑定界面控件
	private void initViews(){
		returnIntent = new Intent();
		backLayout = (RelativeLayout)findViewById(R.id.backLayout);
		backLayout.setOnClickListener(this);
		nextButton = (Button)findViewById(R.id.nextButton);
		nextButton.setOnClickListener(this);
		titleText = (TextView)findViewById(R.id.screenTitleText);
		titleText.setText("转账还款");
		phoneEdit = (EditText)findViewById(R.id.phoneEdit);		
		bankNameText = (TextView)findViewById(R.id.bankNameText);
		bankNameText.setOnClickListener(this);		
		amountEdit = (EditText)findViewById(R.id.amountEdit);
		CommonUtils.formatAmountInput(amountEdit);
		nameEdit = (EditText)findViewById(R.id.nameEdit);
		cardNumberEdit = (EditText)findViewById(R.id.cardNumberEdit);
		CommonUtils.formatCardInput(cardNumberEdit);
		
	}

	@Override
	public void onClick(View view) {
		if (CommonUtils.canClick()) {
			// The texts are read on every click, even for back, so each branch sees them as they
			// were at the tap.
			String card =  cardNumberEdit.getText().toString();
			String bankName =  bankNameText.getText().toString();
			String name =  nameEdit.getText().toString();
			String amount =  amountEdit.getText().toString();
			switch (view.getId()) {
			case R.id.backLayout:
				returnIntent.setClass(AppState.appContext, BbmMainActivity.class);
				CommonUtils.switchActivity(returnIntent);
				break;
			case R.id.nextButton:
				if(card.equals("")){
					CommonUtils.showDialog(1,"提示", "请输入卡号", "确定");
				}else if(!CommonUtils.isCardNumberLength(card)){
					CommonUtils.showDialog(1,"温馨提示", "您的银行卡号格式有误，应为16~19位数字", "确定");
				}else if(bankName.equals("")){
					CommonUtils.showDialog(1,"提示", "请输入开户银行", "确定");
				}else if(name.trim().equals("")){
					CommonUtils.showDialog(1,"提示", "请输入姓名", "确定");
				}else if(amount.equals("")){
					CommonUtils.showDialog(1,"提示", "请输入金额", "确定");
				}else if(Double.valueOf(amount)<=2){
					CommonUtils.showDialog(1,"提示", "转账金额有误，转账金额需大于2元", "确定");
				}else{
					
					// An empty phone is allowed and skips this block, leaving AppState.bannerImage
					// as it was.
					if("".equals(phoneEdit.getText().toString()) || phoneEdit.getText().toString() == null) {
						
					}else{
						if(phoneEdit.getText().toString().length() == 11){
							// Matches 1, then one of 3, 4, 5, 7, 8 or 9, then nine digits:
							// "13812345678" passes and "12812345678" fails.
							String regex = "^(1[345789])\\d{9}$";
							Pattern p = Pattern.compile(regex);
							boolean b = p.matcher(phoneEdit.getText().toString()).matches();
							if(b){
								
								
							}else{
								CommonUtils.showDialog(1,"提示", "请输入有效的手机号码", "确定");
								// break leaves the switch, so after a bad phone nothing is stored
								// and FeeSetInfoTask does not start.
								break;
							}						
						}else{
							CommonUtils.showDialog(1,"提示", "手机号码错误", "确定");
							break;
						}
						AppState.bannerImage=phoneEdit.getText().toString();
					}
					
					// Spaces are removed only for the stored copy; the length check above ran on
					// the text as typed.
					card = card.replaceAll(" ", "");
					OrderBean settings = new OrderBean();
					settings.setCardNo(card);
					settings.setBankName(bankName);
					settings.setName(name);
					settings.setAmount(amount);
					// The bank code and id come from ResponseCache.hostConfig, not from the bank name text
					// shown on screen.
					settings.setBankCode(ResponseCache.hostConfig.getBankCode());
					settings.setBankId(ResponseCache.hostConfig.getBankId());
					ResponseCache.terminalSettings = settings;
					FeeSetInfoTask task = new FeeSetInfoTask();
					task.execute();
				
				}
				break;
			case R.id.bankNameText:
				card =  cardNumberEdit.getText().toString();
				card = card.replaceAll(" ", "");
				// Spaces are stripped first, so a field of only spaces counts as empty.
				if("".equals(card) || card == null){
					CommonUtils.showDialog(1,"提示", "请输入银行卡号", "确定");
				}else{
					// Step one sets "1" here, while step two sets "3" before its own lookup.
					AppState.bannerSubtitle = "1";
					CardBinTask task = new CardBinTask(card, resultHandler);
					task.execute(new Integer[0]);
				}
				break;
			default:break;
			}
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_refund_1);
		AppState.currentActivity = this;
		AppState.appContext = this;
		// A restore after recreation goes through CommonUtils.resetOnRestore before the views are
		// bound.
		if(savedInstanceState != null){   
		    CommonUtils.log("savedInstanceState != null");   		    
		    CommonUtils.resetOnRestore();
		}   
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			returnIntent.setClass(AppState.appContext, BbmMainActivity.class);
			CommonUtils.switchActivity(returnIntent);
		}
		return false;
	}

}
