package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.task.CardBinBindTask;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

/**
 * First step of adding a bank card: enter the card number, then run CardBinBindTask.
 */
public class AddCard1Activity extends BaseActivity implements View.OnClickListener {
	
	Intent intent;
	
	private RelativeLayout backLayout;
	
	private EditText cardNumberInput;
	
	Button nextButton;
	
	boolean pending = false;
	
	private void initViews() {
		
		intent = new Intent();
		
		AppState.bannerSubtitle = "2";
		
		TextView titleText = (TextView)findViewById(R.id.bannerTitleText);
		titleText.setText("添加银行卡");
		
		cardNumberInput = (EditText)findViewById(R.id.cardNumberInput);
		
		CommonUtils.addAmountWatcher(cardNumberInput);
		
		// AppState.addressDetail carries the card number between steps, so returning here refills
		// the input.
		if (!(AppState.addressDetail.equals(""))) cardNumberInput.setText(AppState.addressDetail); else cardNumberInput.setText("");
		
		backLayout = (RelativeLayout)findViewById(R.id.bannerBackLayout);
		backLayout.setOnClickListener(this);
		
		nextButton = (Button)findViewById(R.id.nextButton);
		nextButton.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View view) {
		
		if (!CommonUtils.allowClick()) return;
		
		if (view == this.backLayout) {
			
			// Grade "555" goes back to the main screen. Other grades go to the card list and clear
			// the stored number.
			if (AppState.grade.equals("555")) {
				intent.setClass(AppState.appContext, BbmMainActivity.class);
				CommonUtils.startActivitySlide(intent);
			} else {
				AppState.addressDetail = "";
				intent.setClass(AppState.appContext, MyBankCardActivity.class);
				CommonUtils.startActivitySlide(intent);
			}
			
			
		} else if (view == this.nextButton) {
			
			String addressDetail = cardNumberInput.getText().toString();
			if (cardNumberInput.getText().toString().equals("")) {
				CommonUtils.showAlertDialog(1, "温馨提示", "请输入银行卡号", "确定");
			} else if (!CommonUtils.isCardNumberLength(addressDetail)) {
				CommonUtils.showAlertDialog(1, "温馨提示", "您的银行卡号格式有误，应为16~19位数字", "确定");
			} else {
				
				// Stored with spaces removed; this is the value CardBinBindTask receives.
				AppState.addressDetail = addressDetail.replaceAll(" ", "");
				CardBinBindTask bindTask = new CardBinBindTask(AppState.addressDetail, null);
				bindTask.execute(new Integer[0]);
				
			}
			
		}
		
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addcard1);
		
		AppState.currentActivity = this;
		AppState.appContext = this;
		
		if (savedInstanceState != null) {
			
			CommonUtils.logDebug("savedInstanceState != null");
			CommonUtils.touchUserPrefs();
			
		}
		
		initViews();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {     
        
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			
			// The back key always clears the stored number. The banner back area clears it only on
			// the card-list path.
			AppState.addressDetail = "";
			if (AppState.grade.equals("555")) {
				intent.setClass(AppState.appContext, BbmMainActivity.class);
				CommonUtils.startActivitySlide(intent);
			} else {
				intent.setClass(AppState.appContext, MyBankCardActivity.class);
				CommonUtils.startActivitySlide(intent);
			}
			
        } 
		
		return false;
    }
	
}
