package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.task.PayFrontNoteTask;
import com.talvevan.task.SimpleSubmitOrderTask;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

/**
 * Chooses how to pay an existing order. Debit ("01") submits the order directly; credit ("02")
 * opens NFCNewActivity.
 */
public class AccountCZtwoActivity extends BaseActivity implements View.OnClickListener {
	
	Intent intent;
	
	private RelativeLayout creditLayout;
	
	private RelativeLayout debitLayout;
	
	private ImageView creditCheck;
	
	private ImageView debitCheck;
	
	private Button submitButton;
	
	private RelativeLayout orderInfoLayout;
	
	private String payType = "01";
	
	String orderId;
	
	/**
	 * Set in onActivityResult. If pay_result is not success, fail or cancel, these keep their
	 * earlier values, which start empty.
	 */
	String payMessage = "", payCode = "";
	
	private void initViews() {
		
		intent = new Intent();
		
		AppState.bannerTitle = "01";
		
		TextView titleText = (TextView)findViewById(R.id.bannerTitleText);
		titleText.setText("收款");
		
		// This local intent shadows the field and only reads the launch extras. Navigation uses
		// the field.
		Intent intent = getIntent();
		orderId = intent.getStringExtra("order");
		
		creditLayout = (RelativeLayout)findViewById(R.id.creditLayout);
		creditLayout.setOnClickListener(this);
		
		debitLayout = (RelativeLayout)findViewById(R.id.debitLayout);
		debitLayout.setOnClickListener(this);
		
		creditCheck = (ImageView)findViewById(R.id.creditImgCheck);
		debitCheck = (ImageView)findViewById(R.id.debitImgCheck);
		
		submitButton = (Button)findViewById(R.id.submitButton);
		submitButton.setOnClickListener(this);
		
		orderInfoLayout = (RelativeLayout)findViewById(R.id.bannerBackLayout);
		orderInfoLayout.setOnClickListener(this);
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Only results that carry data are handled, and requestCode and resultCode are ignored.
		// The extras must include pay_result.
		if (data!=null) {

			AppState.showGuide = true;
	    	Bundle bundle = data.getExtras(); 
	    	String pay_result =  bundle.getString("pay_result");
	    	AppState.shareTitle = "04";
	    	if (pay_result.equalsIgnoreCase("success")) {
	    		
	    		AppState.isSoundOn = true;
	    		payMessage = "支付成功！";
	    		payCode = "0000";
	    		
	    	} else if (pay_result.equalsIgnoreCase("fail")) {
	    		
	    		payMessage = "支付失败！";
	    		payCode = "0002";
	    		
	    	} else if (pay_result.equalsIgnoreCase("cancel")) {
	    		
	    		payMessage = "用户取消了支付";
	    		payCode = "0001";
	    		
	    	}
	    	
	    	// Runs for every returned result. The codes are 0000 success, 0001 cancel and 0002
	    	// fail.
	    	PayFrontNoteTask payTask = new PayFrontNoteTask(AppState.pointsText, payCode, payMessage); 
	    	payTask.execute();
		}
	}
	
	@Override
	public void onClick(View view) {
		
		if (!CommonUtils.allowClick()) return;
		
		if (view == this.orderInfoLayout) {
			
			intent.setClass(AppState.appContext, OrderInfoActivity.class);
			CommonUtils.startActivitySlide(intent);
			
		} else if (view == this.debitLayout) {
			
			payType = "01";
			this.creditCheck.setVisibility(View.GONE);
			this.debitCheck.setVisibility(View.VISIBLE);
			
		} else if (view == this.creditLayout) {
			
			// levelName is set only when credit is chosen; debit leaves it unchanged.
			AppState.levelName = "02";
			payType = "02";
			this.creditCheck.setVisibility(View.VISIBLE);
			this.debitCheck.setVisibility(View.GONE);
			
		} else if (view == this.submitButton) {
			
			// Any other payType value makes submit do nothing.
			if (payType.equals("01")) {
				SimpleSubmitOrderTask submitTask = new SimpleSubmitOrderTask(AppState.pointsText, "192.168.1.102", "02");
				submitTask.execute();
			} else if (payType.equals("02")) {
				intent.setClass(AppState.appContext, NFCNewActivity.class);
	    		CommonUtils.startActivitySlide(intent);
			}
			
		}
		
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_cz_two);
		
		AppState.currentActivity = this;
		AppState.appContext = this;
		AppState.currentActivityName = "AccountCZtwoActivity";
		
		// Only when the activity is rebuilt from saved state. It runs before initViews.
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
        
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			
			intent.setClass(AppState.appContext, OrderInfoActivity.class);
			CommonUtils.startActivitySlide(intent);
        } 
		
		return false;
    }
	
}
