/*
 * Shows the details of one credit card repayment, read from ResponseCache.signatureInfo, which
 * must be filled before this screen starts because the amount, status and card numbers are read
 * from it without checks. onCreate registers the screen in AppState and then calls initViews.
 * initViews maps the status code to icons and labels, turns cent strings into yuan, and builds the
 * notice line. Leaving through the back area or the back key sets AppState.currentTab to 2 and
 * starts BbmMainActivity with the single Intent created in initViews.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.model.ResponseCache;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import java.text.DecimalFormat;

/**
 * Read-only detail screen for a credit card repayment, filled entirely from
 * ResponseCache.signatureInfo, which must be set before this screen starts.
 */
public class CreditCardOrderActivity extends BaseActivity implements OnClickListener {

	private RelativeLayout backLayout;
	private TextView noticeText, titleStatusText, statusText, bankText, amountText, nameText, cardText, refundText;
	private ImageView successIcon, processingIcon;
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creditcard_order);
		AppState.appContext = this;
		AppState.currentActivity = this;
		initViews();
	}

	public void initViews() {
		intent = new Intent();
		TextView title = (TextView) findViewById(R.id.titlebar_text_view);
		title.setText("信用卡还款详情");

		// The pattern always gives two decimals and at least one integer digit, so 5 cents (5 /
		// 100 = 0.05) shows as 0.05 and 12345 shows as 123.45.
		DecimalFormat decimalFormat = new DecimalFormat("#######0.00");
		backLayout = (RelativeLayout) this.findViewById(R.id.back_layout);
		backLayout.setOnClickListener(this);
		titleStatusText = (TextView) findViewById(R.id.title_status_text);
		successIcon = (ImageView) findViewById(R.id.success_icon);
		processingIcon = (ImageView) findViewById(R.id.processing_icon);
		nameText = (TextView) findViewById(R.id.id_real_name);
		nameText.setOnClickListener(this);
		cardText = (TextView) findViewById(R.id.id_id_card);
		cardText.setOnClickListener(this);
		amountText = (TextView) findViewById(R.id.id_amount);
		amountText.setOnClickListener(this);
		refundText = (TextView) findViewById(R.id.id_refund);
		refundText.setOnClickListener(this);
		bankText = (TextView) findViewById(R.id.id_bank_name);
		bankText.setOnClickListener(this);
		statusText = (TextView) findViewById(R.id.id_order_status);
		statusText.setOnClickListener(this);
		noticeText = (TextView) findViewById(R.id.id_notice);
		// update status
		if (ResponseCache.signatureInfo.getStatus().equals("3")) {
			processingIcon.setVisibility(View.VISIBLE);
			successIcon.setVisibility(View.GONE);
			titleStatusText.setText("处理中");
			statusText.setText("处理中");
			statusText.setTextColor(-0x10000);
		} else if (ResponseCache.signatureInfo.getStatus().equals("1")) {
			processingIcon.setVisibility(View.GONE);
			successIcon.setVisibility(View.VISIBLE);
			titleStatusText.setText("还款成功");
			statusText.setText("还款成功");
			statusText.setTextColor(-0xfb68cd);
		} else if (ResponseCache.signatureInfo.getStatus().equals("2")) {
			processingIcon.setVisibility(View.VISIBLE);
			successIcon.setVisibility(View.GONE);
			titleStatusText.setText("还款失败");
			statusText.setText("还款失败");
			statusText.setTextColor(-0x10000);
		}

		// The refund is optional. When present it is a cent string divided by 100, so "250" shows
		// as 2.50元.
		if (ResponseCache.signatureInfo.getRefundAmount() != null) {
			double refund = Double.valueOf(ResponseCache.signatureInfo.getRefundAmount());
			refundText.setText(decimalFormat.format(refund / 100) + "元");
			refundText.setTextColor(-0x10000);
		}

		// The amount is also in cents and is required, because Double.valueOf throws if it is null
		// or not numeric.
		double amount = Double.valueOf(ResponseCache.signatureInfo.getAmount());
		amountText.setText(decimalFormat.format(amount / 100) + "元");
		bankText.setText(ResponseCache.signatureInfo.getBankName());
		nameText.setText(ResponseCache.signatureInfo.getRealName());
		cardText.setText(ResponseCache.signatureInfo.getIdCard());

		// Only the last four characters of each card number are shown, and a number shorter than
		// four characters makes substring throw.
		String cardA = ResponseCache.signatureInfo.getFromCardNo();
		String cardOutA = cardA.substring(cardA.length() - 4, cardA.length());
		String cardB = ResponseCache.signatureInfo.getToCardNo();
		String cardOutB = cardB.substring(cardB.length() - 4, cardB.length());
		// Only a successful repayment gets the built line, with the last four characters of the
		// source card and of the target card. Every other status shows the notice text from
		// signatureInfo.
		if (ResponseCache.signatureInfo.getStatus().equals("1"))
			noticeText.setText("(尾号" + cardOutA + ")" + "还款至(尾号" + cardOutB + ")");
		else
			noticeText.setText(ResponseCache.signatureInfo.getNotice());
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Clicks are filtered by CommonUtils.canClick first. The other views that have this listener
	 * fall through to default and do nothing.
	 */
	public void onClick(View view) {
		if (CommonUtils.canClick()) {
			switch (view.getId()) {
			case R.id.back_layout:
				AppState.currentTab = 2;
				intent.setClass(AppState.appContext, BbmMainActivity.class);
				CommonUtils.startIntent(intent);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event, with a repeat count of 0, navigates. The method returns false
		// for every key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			AppState.currentTab = 2;
			intent.setClass(AppState.appContext, BbmMainActivity.class);
			CommonUtils.startIntent(intent);
		}
		return false;
	}
}
