package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.model.ResponseCache;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

/**
 * Second step: cardholder name, ID number and phone for the card whose BIN reply (ResponseCache.hostConfig) was stored earlier.
 */
public class AddCard2Activity extends BaseActivity implements View.OnClickListener {
	
	Intent intent;
	
	private RelativeLayout backLayout;
	
	private TextView bankTitle;
	
	private EditText nameInput;
	
	private EditText idNumberInput;
	
	private EditText phoneInput;
	
	Button nextButton;
	
	boolean pending = false;
	
	private void initViews() {
		
		intent = new Intent();
		
		TextView titleText = (TextView)findViewById(R.id.bannerTitleText);
		titleText.setText("添加银行卡");
		
		bankTitle = (TextView)findViewById(R.id.bankTitle);
		bankTitle.setText("借记卡");
		// Card type "01" gets the debit label; any other type gets the credit label. This
		// overwrites the text set just above.
		if (ResponseCache.getCardType().equals("01")) bankTitle.setText(ResponseCache.getBankName() + " - 借记卡"); else bankTitle.setText(ResponseCache.getBankName() + " - 信用卡");
		
		nameInput = (EditText)findViewById(R.id.nameInput);
		idNumberInput = (EditText)findViewById(R.id.idnumberInput);
		phoneInput = (EditText)findViewById(R.id.phoneInput);
		
		backLayout = (RelativeLayout)findViewById(R.id.bannerBackLayout);
		backLayout.setOnClickListener(this);
		
		nextButton = (Button)findViewById(R.id.infoNextButton);
		nextButton.setOnClickListener(this);
		
	}
	
	@Override
    public void onBackPressed() {
		
		super.onBackPressed();
    }
	
	@Override
	public void onClick(View view) {
		
		if (!CommonUtils.allowClick()) return;
		
		if (view == this.backLayout) {
			
			intent.setClass(AppState.appContext, AddCard1Activity.class);
			CommonUtils.startActivitySlide(intent);
			
			
		} else if (view == this.nextButton) {
			
			// Set before validation, so it changes even when a check fails.
			AppState.rankName = ResponseCache.getBankName();
			
			if (nameInput.getText().toString().trim().equals("")) {
				CommonUtils.showAlertDialog(1, "温馨提示", "姓名不能为空", "确定");
			} else if (!CommonUtils.validateIdCard(idNumberInput.getText().toString())) {
			} 
			else if (!CommonUtils.validatePhone(phoneInput.getText().toString())) {
			}
			else {
				
				// Values are passed as typed. Only the emptiness check on the name trims.
				intent.putExtra("username", nameInput.getText().toString());
				intent.putExtra("idnumber", idNumberInput.getText().toString());
				intent.putExtra("phone", phoneInput.getText().toString());
				
				intent.setClass(AppState.appContext, AddCard3Activity.class);
				// Forward moves use startActivityAnimated; back moves use startActivitySlide.
				CommonUtils.startActivityAnimated(intent);
			}
			
		}
		
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addcard2);
		
		AppState.currentActivity = this;
		AppState.appContext = this;
		
		if (savedInstanceState != null) {
			
			CommonUtils.logDebug("savedInstanceState != null");
			CommonUtils.touchUserPrefs();
			
		}
		
		initViews();
	}
	
	@Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {     
        
		// Returns to step one without clearing AppState.addressDetail, so the card number is
		// refilled there.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			
			intent.setClass(AppState.appContext, AddCard1Activity.class);
			CommonUtils.startActivitySlide(intent);
        } 
		
		return false;
    }
	
}
