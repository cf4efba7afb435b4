package activity.talvevan.com.talvevan;

import android.app.AlertDialog;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.model.ResponseCache;
import com.talvevan.task.CreateOrderNfcTask;
import com.talvevan.task.PayFrontNoteTask;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

/**
 * Collection screen for a typed amount. Pay types are debit "01", credit through NFC "02" and QR
 * "03".
 */
public class AccountTopupActivity extends BaseActivity implements View.OnClickListener {
	
	Intent intent;
	private RelativeLayout creditLayout;
	
	private RelativeLayout debitLayout;
	
	private RelativeLayout collectionLayout;
	
	private RelativeLayout typeLayout;
	
	private ImageView creditCheck;
	
	private ImageView debitCheck;
	
	private ImageView qrCheck;
	
	private EditText amountInput;
	
	private Button submitButton;
	
	private RelativeLayout orderInfoLayout;
	
	private String payType = "01";
	
	String orderId;
	
	TextView remarkText;
	
	/**
	 * Labels for the type dialog, shown in this order.
	 */
	private String[] chargeTypes = new String[]{"代收公共事业费", "代收交通旅游费", "代收商超贷款", "代收物业费", "代收工程款", "代收其他款项"};
	
	String payMessage = "", payCode = "";
	
	private void initViews() {
		
		intent = new Intent();
		
		AppState.bannerTitle = "01";
		
		TextView titleText = (TextView)findViewById(R.id.bannerTitleText);
		titleText.setText("收款");
		
		Intent intent = getIntent();
		orderId = intent.getStringExtra("order");
		
		creditLayout = (RelativeLayout)findViewById(R.id.creditLayout);
		creditLayout.setOnClickListener(this);
		
		debitLayout = (RelativeLayout)findViewById(R.id.debitLayout);
		debitLayout.setOnClickListener(this);
		
		collectionLayout = (RelativeLayout)findViewById(R.id.collectionLayout);
		collectionLayout.setOnClickListener(this);
		
		creditCheck = (ImageView)findViewById(R.id.creditImgCheck);
		debitCheck = (ImageView)findViewById(R.id.debitImgCheck);
		qrCheck = (ImageView)findViewById(R.id.collectionImgCheck);
		amountInput = (EditText)findViewById(R.id.orderAmountInput);
		
		submitButton = (Button)findViewById(R.id.submitButton);
		submitButton.setOnClickListener(this);
		
		orderInfoLayout = (RelativeLayout)findViewById(R.id.bannerBackLayout);
		orderInfoLayout.setOnClickListener(this);
		
		typeLayout = (RelativeLayout)findViewById(R.id.typeInfoLayout);
		typeLayout.setOnClickListener(this);
		
		remarkText = (TextView)findViewById(R.id.remarkText);
		
		CommonUtils.addInputFormatWatcher(amountInput);
	}
	
	private void showTypeDialog() {
		
		AlertDialog.Builder b = new AlertDialog.Builder(this)
				.setTitle("请选择收款类型");
		
		b.setIcon(android.R.drawable.ic_dialog_info);
		// Item 0 is preselected every time the dialog opens, whatever was picked before.
		b.setSingleChoiceItems(chargeTypes, 0, new AccountTopupPayTypeListener(this));
		b.show();
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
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
	    	
	    	PayFrontNoteTask payTask = new PayFrontNoteTask(AppState.pointsText, payCode, payMessage); 
	    	payTask.execute();
		}
	}
	
	@Override
    public void onBackPressed() {
		
		super.onBackPressed();
    }
	
	@Override
	public void onClick(View view) {
		
		if (!CommonUtils.allowClick()) return;
		
		if (view == this.orderInfoLayout) {
			
			intent.setClass(AppState.appContext, BbmMainActivity.class);
			CommonUtils.startActivitySlide(intent);
			
		} else if (view == this.debitLayout) {
			
			payType = "01";
			this.creditCheck.setVisibility(View.GONE);
			this.debitCheck.setVisibility(View.VISIBLE);
			this.qrCheck.setVisibility(View.GONE);
			
		} else if (view == this.creditLayout) {
			
			AppState.levelName = "02";
			payType = "02";
			this.creditCheck.setVisibility(View.VISIBLE);
			this.debitCheck.setVisibility(View.GONE);
			this.qrCheck.setVisibility(View.GONE);
			
		} else if (view == this.submitButton) {
			
			String merchantId = ResponseCache.getMerchantId();
			String terminalId = ResponseCache.getTerminalId();
			// Both strings come from the same input, so the two amounts are always equal.
			String originAmount = amountInput.getText().toString();
			String orderAmount = amountInput.getText().toString();
			// Non-empty text must parse as a double, or Double.valueOf throws
			// NumberFormatException.
			if (originAmount.equals("")) {
				CommonUtils.showAlertDialog(1, "提示", "收款金额不能为空", "确定");
				return;
			} else if (Double.valueOf(originAmount)<0.1) {
				CommonUtils.showAlertDialog(1, "提示", "收款金额不能低于0.1元", "确定");
				return;
			}
			
			// The QR path passes the amount as typed, in yuan (e.g. "12.5"), not in cents.
			if (payType.equals("03")) {
				
				intent.putExtra("amount", orderAmount);
				intent.setClass(AppState.appContext, CashZxingSKActivity.class);
				startActivity(intent);
				
			} else {
				
				// amounts are sent in cents
				Double nfcAmount = Double.valueOf(originAmount)*100;
				Double fAmount = Double.valueOf(orderAmount)*100;
				// Rounds instead of truncating: 0.29*100 is 28.999999999999996, which rounds to 29
				// but would cast to 28.
				int nfcAmountI = (int) Math.round(nfcAmount);
				int orderAmountI = (int) Math.round(fAmount);
				
				originAmount = nfcAmountI + "";
				orderAmount = orderAmountI + "";
				AppState.levelName = "02";
				// The NFC checks apply only to credit. Debit creates the order without them.
				if (payType.equals("02")) {
					NfcAdapter mAdapter= NfcAdapter.getDefaultAdapter(AppState.appContext);
					if (mAdapter == null) {
						CommonUtils.showAlertDialog(1, "温馨提示", "设备不支持NFC！", "确定");
						return;
					}  
					if (!mAdapter.isEnabled()) {
						CommonUtils.showAlertDialog(1, "温馨提示", "请在系统设置中先启用NFC功能！", "确定");
						
						return;
					}
				}
				// Both amounts are sent as cent strings, together with payType and the remark
				// text.
				CreateOrderNfcTask orderNfcTask = new CreateOrderNfcTask(merchantId, "01", terminalId, originAmount, "1", orderAmount, "", payType, remarkText.getText().toString());
				orderNfcTask.execute(new Integer[0]);
			}
			
			
		} else if (view == this.collectionLayout) {
			
			payType = "03";
			this.creditCheck.setVisibility(View.GONE);
			this.debitCheck.setVisibility(View.GONE);
			this.qrCheck.setVisibility(View.VISIBLE);
			
		} else if (view == this.typeLayout) {
			
			showTypeDialog();
		}
		
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_topup);
		
		AppState.currentActivity = this;
		AppState.appContext = this;
		// Adds this activity to the list each time it is created.
		AppState.recentItems.add(this);
		AppState.currentActivityName = "AccountTopupActivity";
		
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
        
		// Sets pageIndex to 3 before returning. The banner back area returns without setting it.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			
			Intent intent = new Intent();
			AppState.pageIndex = 3;
			intent.setClass(AppState.appContext, BbmMainActivity.class);
			CommonUtils.startActivitySlide(intent);
			
        } 
		
		return false;
    }
	
}
