/*
 * Fills a read-only transfer receipt from ResponseCache.signatureInfo in initViews, which runs
 * once from onCreate after AppState is pointed at this screen. Amounts arrive in hundredths and
 * are divided by 100. The status code picks the label, colour and icon. The account line shows the
 * card tails on success or the server message otherwise. Both the back layout and the back key
 * open OrderListActivity through CommonUtils.switchActivity instead of finishing.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.model.ResponseCache;

import java.text.DecimalFormat;

/**
 * Shows the result of one transfer, read entirely from ResponseCache.signatureInfo, which must be filled
 * before this screen starts.
 */
public class TransferOrderActivity extends BaseActivity implements View.OnClickListener{
	private TextView statusText;//状态显示信息
	private TextView amountText;//金额
	private TextView payeeText;//收款账户
	private TextView payerNameText;//付款户名
	private TextView accountInfoText;//账户信息
	private RelativeLayout backLayout;//返回按钮
	private TextView orderNoText;//订单编号
	Intent returnIntent;
	private TextView totalText;
	private TextView statusLabelText;
	private ImageView statusIcon;
	private LinearLayout statusLayout;
	
	//绑定界面控件
	public void initViews(){
		returnIntent = new Intent();
		
		TextView screenTitleText = (TextView)findViewById(R.id.screenTitleText);
		screenTitleText.setText("转账还款详情");
		// Keeps two fixed decimals: a total of "12345" becomes 123.45 and "5" becomes 0.05.
		DecimalFormat dec=new DecimalFormat("#######0.00");
		
		statusIcon = (ImageView)findViewById(R.id.status_icon);
		statusText = (TextView)findViewById(R.id.status_text);
		backLayout = (RelativeLayout)findViewById(R.id.backLayout);
		backLayout.setOnClickListener(this);
		amountText = (TextView)findViewById(R.id.amountText);
		statusLabelText = (TextView)findViewById(R.id.statusLabelText);
		// The text views get this listener too, but onClick acts only on backLayout.
		amountText.setOnClickListener(this);
		orderNoText = (TextView)findViewById(R.id.orderNoText);
		orderNoText.setOnClickListener(this);
		payerNameText = (TextView)findViewById(R.id.payerNameText);
		payerNameText.setOnClickListener(this);
		payeeText = (TextView)findViewById(R.id.payeeText);
		payeeText.setOnClickListener(this);
		accountInfoText = (TextView)findViewById(R.id.accountInfoText);
		accountInfoText.setOnClickListener(this);
		
		statusLayout = (LinearLayout)findViewById(R.id.status);
		statusLayout.setVisibility(View.VISIBLE);
		totalText = (TextView)findViewById(R.id.totalText);
		// getTotalAmount is parsed with no null check, while getAmount below is checked, and its
		// text is left unset when null.
		double ss=Double.valueOf(ResponseCache.signatureInfo.getTotalAmount());
		totalText.setText(""+dec.format(ss/100)+"元");
		payerNameText.setText(ResponseCache.signatureInfo.getPayerName());
		payeeText.setText(ResponseCache.signatureInfo.getPayeeName());
		if(ResponseCache.signatureInfo.getAmount()!=null){
			double py=Double.valueOf(ResponseCache.signatureInfo.getAmount());
			amountText.setText(""+dec.format(py/100)+"元");
			amountText.setTextColor(0xFFFF0000);
		}
		orderNoText.setText(ResponseCache.signatureInfo.getOrderNo());
		// Status "1" shows success in green with the success icon, while "2" and "3" both use red
		// and the fail icon. Any other value leaves the layout's defaults, and a null status
		// throws here.
		if(ResponseCache.signatureInfo.getStatus().equals("1")){
			statusLabelText.setText("转账成功");
			statusLabelText.setTextColor(0xFF049733);
			statusIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.state_success));
			statusText.setText("转账成功");
		}else if(ResponseCache.signatureInfo.getStatus().equals("2")){
			statusLabelText.setText("转账失败");
			statusLabelText.setTextColor(0xFFFF0000);
			statusIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.state_fail));
			statusText.setText("转账失败");
		}else if(ResponseCache.signatureInfo.getStatus().equals("3")){
			statusLabelText.setText("处理中");
			statusLabelText.setTextColor(0xFFFF0000);
			statusIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.state_fail));
			statusText.setText("处理中");
		}
		
		String payerCard = ResponseCache.signatureInfo.getPayerCard();
		String payeeCard = ResponseCache.signatureInfo.getPayeeCard();
		// Both card tails are cut before the status is checked, so each card number needs at least
		// four characters even when only the message is shown; "6222020012345678" gives "5678".
		payerCard = payerCard.substring(payerCard.length()-4, payerCard.length());
		payeeCard = payeeCard.substring(payeeCard.length()-4, payeeCard.length());
		if(ResponseCache.signatureInfo.getStatus().equals("1")){
			accountInfoText.setText("(尾号"+payerCard+")"+"转入"+"(尾号"+payeeCard+")");
		}else{
			accountInfoText.setText(ResponseCache.signatureInfo.getMessage());
		}
		
	}

	@Override
	public void onBackPressed() {
		 
		super.onBackPressed();
	}

	public void onClick(View view) {
		if (CommonUtils.canClick()) {
			switch(view.getId()){
			case R.id.backLayout:
				// returnIntent is a fresh Intent, so OrderListActivity is started with no extras.
				returnIntent.setClass(AppState.appContext, OrderListActivity.class);
				CommonUtils.switchActivity(returnIntent);
				break;
			default:
				break;
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transfer_order);
		AppState.appContext = this;
		AppState.currentActivity = this;
		
		initViews();
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key; a first back press navigates like the back layout.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ) {
				returnIntent.setClass(AppState.appContext, OrderListActivity.class);
				CommonUtils.switchActivity(returnIntent);
		}
		return false;
	}

}
