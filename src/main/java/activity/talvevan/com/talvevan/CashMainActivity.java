/*
 * Shows the payment menu with a title, a balance line and four tappable rows. Each tap first
 * passes CommonUtils.allowClick. It then goes back to BbmMainActivity, sets AppState.payMethodCode
 * to "01" or "02" before opening CashActivity, or opens the scanner screen CashZxingFKActivity.
 * onCreate stores this activity in AppState before initViews runs, so AppState.appContext, used as
 * the source of every Intent, already points here when clicks arrive. The back key takes the same
 * route as the header.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

public class CashMainActivity extends BaseActivity implements View.OnClickListener{
	
	private Intent intent;
	
	// header in top left corner
	private RelativeLayout mainLayout;
	
	private RelativeLayout cash01Layout;
	
	private RelativeLayout cash02Layout; 
	
	private RelativeLayout zxingLayout;
	
	private TextView balanceText;
	
	public void initViews() {
		this.intent = new Intent();
		// The intent that started this screen is reused for every navigation. setClass only
		// changes its target, so any extras it carried are passed on to the next screen.
		this.intent = this.getIntent();
		TextView titleText = (TextView) this.findViewById(R.id.title_main_txtview);
		titleText.setText("付款");
		
		this.mainLayout = (RelativeLayout) this
				.findViewById(R.id.back_header);
		mainLayout.setOnClickListener(this);
		
		this.cash01Layout = (RelativeLayout) this.findViewById(R.id.activity_cash_main_alipay_layout);
		cash01Layout.setOnClickListener(this);
		
		this.cash02Layout = (RelativeLayout) this.findViewById(R.id.activity_cash_main_wxpay_layout);
		cash02Layout.setOnClickListener(this);
		
		this.zxingLayout = (RelativeLayout) this.findViewById(R.id.activity_cash_main_zxing_layout);
		zxingLayout.setOnClickListener(this);
		 

		this.balanceText = (TextView) this.findViewById(R.id.activity_cash_main_balance);
		
		this.balanceText.setText("￥ " + CommonUtils.formatCentsToYuan(AppState.nickName));
	}
	
	
	
	@Override
	public void onClick(View v) {
		if(CommonUtils.allowClick()){
			if (v == this.mainLayout){
				intent.setClass(AppState.appContext, BbmMainActivity.class);
				CommonUtils.startActivitySlide(intent);
			
			}else if (v == this.cash01Layout){
				// The choice travels through shared AppState rather than the intent, so it is set
				// before the next screen starts.
				AppState.payMethodCode  = "01";
				intent.setClass(AppState.appContext, CashActivity.class);
				CommonUtils.startActivityAnimated(intent);
			}else if (v == this.cash02Layout){
				AppState.payMethodCode  = "02";
				intent.setClass(AppState.appContext, CashActivity.class);
				CommonUtils.startActivityAnimated(intent);
			}else if (v == this.zxingLayout){
				intent.setClass(AppState.appContext, CashZxingFKActivity.class);
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		super.setContentView(R.layout.activity_cash_main);
		
		AppState.currentActivity = this;
		AppState.appContext = this;
		AppState.recentItems.add(this);
		
		initViews();
		
	}
	
	/**
	 * go back to the main screen when the back key is pressed
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held key navigates, because auto-repeats have a repeat count
		// above zero. The method returns false for every key, so the event is always reported as
		// unhandled.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0) ) {
			intent.setClass(AppState.appContext, BbmMainActivity.class);
			CommonUtils.startActivitySlide(intent);
			
		}
		return false;
	}
	
	
}
