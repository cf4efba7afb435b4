/*
 * Shows the outcome of an NFC payment using the order held in ResponseCache.cardDetails. onCreate
 * inflates the layout, points the shared AppState context fields at this activity and fills the
 * views once through initViews. onResume repeats the AppState assignment. Taps and the back key
 * branch on AppState.isLoadingMore: the confirm button opens one of two home activities, and the
 * back row and back key start an order-info task for the same order number.
 */
package activity.talvevan.com.talvevan;
import activity.talvevan.com.talvevan.BaseActivity;
import activity.talvevan.com.talvevan.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.model.ResponseCache;
import com.talvevan.task.OrderInfoTask;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import shopping.com.talvevan.activity.ShoppingMainActivity;
import shopping.com.talvevan.task.OrderInfoQueryTask;

/**
 * NFC消费支付结果
 *
 */
public class NfcPayResultActivity extends BaseActivity implements View.OnClickListener{
	//loading
	public SignatureDialog loadingDialog;
	//布局控件
	private Button confirmButton;
    /**
     * accountView shows the order number, not an account or a balance; each of the other views
     * shows one cardDetails field.
     */
    private TextView merchantView,accountView,orderTimeView,payTypeView,statusView,orderAmountView;
	private LinearLayout resultLayout;
	//意图
	Intent intent;
    private RelativeLayout backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//布局xml
		setContentView(R.layout.activity_nfcpay_result);
		//基础信息
		AppState.currentActivity = this;
		// onClick builds its intents against AppState.appContext, so that field must point at this
		// activity before any click.
		AppState.appContext = this;

		//处理页面重启
		if(savedInstanceState != null){//检查页面重启
			// Runs only when the activity is recreated from saved state; the views are still
			// filled from ResponseCache below.
			CommonUtils.logDebug("savedInstanceState != null");
			CommonUtils.touchUserPrefs();
		}
		// Must come after setContentView, since every findViewById in initViews looks in that
		// layout.
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reclaims the shared AppState fields when returning here, in case another activity set
		// them in between.
		AppState.appContext = this;
		AppState.currentActivity = this;
	}

	//支付结果布局控件初始化
	public void initViews(){
		// One Intent serves every confirm click; each click changes only its target class.
		intent = new Intent();
		//布局控件的初始化
		TextView txtTip = (TextView) findViewById(R.id.txt_tip);
		txtTip.setText("NFC消费结果");//标题
		statusView = (TextView) findViewById(R.id.nfc_pay_status);
		resultLayout = (LinearLayout) findViewById(R.id.result_layout);
		resultLayout.setOnClickListener(this);
		confirmButton =(Button)findViewById(R.id.allow_pay_button);
		backLayout = (RelativeLayout) findViewById(R.id.lt_back);
		confirmButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		merchantView = (TextView)findViewById(R.id.tv_merchant);
		// ResponseCache.cardDetails must be filled before this screen starts. Every shown field, and
		// the order number used when leaving, comes from it.
		merchantView.setText(ResponseCache.cardDetails.getMerchantName());
        payTypeView = (TextView) findViewById(R.id.tv_charge_type);
        payTypeView.setText(ResponseCache.cardDetails.getTradeType());
        orderTimeView = (TextView)findViewById(R.id.tv_order_time);
        orderTimeView.setText(ResponseCache.cardDetails.getOrderTime());
        orderAmountView = (TextView)findViewById(R.id.tv_money);
        orderAmountView.setText(ResponseCache.cardDetails.getAmount());
        accountView = (TextView)findViewById(R.id.tv_balance);
        accountView.setText(ResponseCache.cardDetails.getOrderNo());
	}

	/**
	 * Each call builds and shows a new dialog and replaces the loadingDialog reference. A touch
	 * outside or the back key cannot dismiss it, so the cancel listener runs only if cancel() is
	 * called on it.
	 */
	public void showLoadingDialog() {
		loadingDialog = new SignatureDialog(AppState.appContext,R.style.dialog);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setCancelable(false);
		loadingDialog.setOnCancelListener(new PayResultCancelListener(this));
		loadingDialog.show();
	}

	/**
	 * 绑定控件点击事件
	 */
	@Override
	public void onClick(View v) {
		if(CommonUtils.allowClick()){
			switch(v.getId()){
			case R.id.allow_pay_button://离开按钮
				// True opens the shopping home screen and false opens the main home screen, both
				// with the slide transition.
				if(AppState.isLoadingMore){
					intent.setClass(AppState.appContext, ShoppingMainActivity.class);
					CommonUtils.startActivitySlide(intent);//进入首页
				}else{
					intent.setClass(AppState.appContext, BbmMainActivity.class);
					CommonUtils.startActivitySlide(intent);//进入首页
				}
				break;
			case R.id.lt_back:
				if( AppState.isLoadingMore ){
					// The back row does not finish this activity; it only starts the task for the
					// current order number.
					new OrderInfoQueryTask(ResponseCache.cardDetails.getOrderNo()).execute();
				}else{
					new OrderInfoTask(ResponseCache.cardDetails.getOrderNo()).execute();
				}
				break;
			case R.id.result_layout:
				showLoadingDialog();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 绑定系统 - 返回触发
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Acts only on the first key-down of the back key; held-key repeats and other keys are
		// ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if(AppState.isLoadingMore){
				new OrderInfoQueryTask(ResponseCache.cardDetails.getOrderNo()).execute();
			}else{
				new OrderInfoTask(ResponseCache.cardDetails.getOrderNo()).execute();
			}
		}
		// Returns false for every key and never calls super.onKeyDown.
		return false;
	}

}
