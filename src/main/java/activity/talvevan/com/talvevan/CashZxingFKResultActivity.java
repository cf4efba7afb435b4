/*
 * Confirms a scanned payment. initViews reads the "result" extra set by CashZxingFKActivity,
 * extracts the text between <mobile> tags and between <amount> tags, and shows the payee and the
 * amount formatted from cents to yuan. The pay button opens a PaymentDialog. The back header and
 * back key both return to the scanner by starting CashZxingFKActivity again with a slide.
 */
package activity.talvevan.com.talvevan;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import java.util.List;

public class CashZxingFKResultActivity extends BaseActivity implements
		View.OnClickListener {

	TextView titleText;

	private RelativeLayout backLayout;

	private Intent intent;

	String resultText = "";

	TextView headerText;
	
	private TextView mobileText;
	private TextView amountText;

	TextView footerText;

	TextView noteText;
	
	RelativeLayout contentLayout;
	
	Button actionButton;
	
	Button payButton;
	
	List<com.talvevan.model.FeedbackBean> items;
	
	int[] levels;
	
	String[] labels;
	
	String[] names;
	
	String payTitle = "";
	Dialog dialog;
	
	Handler handler = new AccountListHandler(this);
	
	public void initViews() {
		this.intent = new Intent();
		titleText = (TextView) this.findViewById(R.id.title_main_txtview);
		titleText.setText("付款");
		backLayout = (RelativeLayout) this.findViewById(R.id.back_header);
		backLayout.setOnClickListener(this);
		
		
		// Replaces the empty intent created above with the launching one. Its "result" extra
		// therefore goes along when back navigation reuses it with setClass.
		this.intent = this.getIntent();

		this.payButton = (Button) this
				.findViewById(R.id.activity_cash_zxing_fk_result__pay_button);
		payTitle = "星河账户付款";
		payButton.setOnClickListener(this);
		
		this.mobileText = (TextView) this
				.findViewById(R.id.activity_cash_zxing_fk_result_mobile);
		this.amountText = (TextView) this
				.findViewById(R.id.activity_cash_zxing_fk_result_amount);
		
		resultText = this.getIntent().getStringExtra("result");
		
		
		mobileText.setText("向  " 
		    + (CommonUtils.extractBetween("<mobile>", "</mobile>", resultText)) 
		    + "  付款" );
		// The amount in the scanned text is a whole number of cents, as CashZxingSKActivity writes
		// it: 12.50 entered on the receiving side arrives as 1250.
		amountText.setText( "￥:  " +  CommonUtils.formatCentsToYuan(CommonUtils.extractBetween("<amount>", "</amount>", resultText)));
	}

	@Override
	public void onClick(View v) {
		if (v == this.backLayout) {
			intent.setClass(AppState.appContext, CashZxingFKActivity.class);
			CommonUtils.startActivitySlide(intent);

		}else if (v == this.payButton){
			// Each tap on pay builds a new PaymentDialog and overwrites the dialog field.
			dialog = new PaymentDialog(this, AppState.appContext, R.style.commom_joylife_dialog);
			dialog.show();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_cash_zxing_fk_result);
		AppState.currentActivity = this;
		AppState.appContext = this;
		AppState.recentItems.add(this);
		initViews();
		
	}


	/**
	 * go back to the scan screen when the back key is pressed
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0) ) {
			intent.setClass(AppState.appContext, CashZxingFKActivity.class);
			CommonUtils.startActivitySlide(intent);
			
		}
		return false;
	}
	
	

}
