/*
 * Shows the checkout screen for a new recharge, reading the amount in cents from
 * AppState.couponName, the balance from AppState.nickName, and the recharge type, number and
 * description from ResponseCache.merchantSettings. Row taps set payType and AppState.shareTitle;
 * the pay button starts SubmitOrderTask, opens BindCardpaypswdActivity, or opens NFCNewActivity
 * after an NFC check. A pay_result returned to onActivityResult sets AppState.brandName and is
 * reported through PayFrontNoteTask. Back, by row or by key, opens a screen chosen by
 * AppState.bannerTitle rather than finishing this one.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import activity.talvevan.com.talvevan.R;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.model.ResponseCache;
import com.talvevan.task.PayFrontNoteTask;
import com.talvevan.task.SubmitOrderTask;

import java.text.DecimalFormat;

/**
 * 
 * @file: PaymentActivity.java
 * @description: 支付界面模块
 * 
 */

public class PaymentActivity extends BaseActivity implements View.OnClickListener{

	private RelativeLayout backLayout, cardLayout, balanceLayout, nfcLayout;
	private Intent intent;
	private ImageView cardCheck, balanceCheck, nfcCheck, balanceIcon;
	private Button payButton;
	private TextView rechargeTypeText,amountText,rechargeNumberText,infoText,balanceHintText,balanceLabelText;
	private String amountString;
	private double amount;

	/**
	 * With the default "02", the pay button submits through SubmitOrderTask unless another row is
	 * tapped first.
	 */
	private String payType = "02",
               resultMessage = "", resultCode = "";
	boolean hasPaid = false;

	/** 初始化界面View控件 */
	private void initViews() {
		intent = new Intent();
		// This screen sets categoryId "01", where OrderPayAgainActivity sets "02".
		AppState.categoryId = "01";
		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("收银台");

		final DecimalFormat df = new DecimalFormat("#####0.00");

		rechargeTypeText = (TextView) findViewById(R.id.recharege_name_text);
		amountText =(TextView) findViewById(R.id.amount_text);
		// Only codes "02" and "03" set the label; any other code leaves the text from the layout.
		if (ResponseCache.merchantSettings.getRechargeType().equals("02")) {
			rechargeTypeText.setText("点卡充值");
		}else if (ResponseCache.merchantSettings.getRechargeType().equals("03")) {
			rechargeTypeText.setText("点卡充值");
		}
		//充值面值
		amount = Double.valueOf(AppState.couponName);
		// amountString holds the plain double form, such as 10.5 for 1050 cents, while the label
		// itself uses CommonUtils.formatCentsToYuan on the raw string.
		amountString = String.valueOf(amount/100);
		amountText.setText(CommonUtils.formatCentsToYuan(AppState.couponName) + "元");

		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(this);
		payButton = (Button) findViewById(R.id.btnNextStep);
		payButton.setOnClickListener(this);

		cardLayout = (RelativeLayout) findViewById(R.id.card_layout);
		cardLayout.setOnClickListener(this);

		balanceLayout = (RelativeLayout) findViewById(R.id.balance_layout);
		balanceLayout.setOnClickListener(this);

		nfcLayout = (RelativeLayout) findViewById(R.id.nfc_layout);
		nfcLayout.setOnClickListener(this);

		nfcCheck = (ImageView) findViewById(R.id.nfc_check);
		cardCheck = (ImageView) findViewById(R.id.card_check);
		balanceCheck = (ImageView) findViewById(R.id.balance_check);
		balanceIcon = (ImageView) findViewById(R.id.balance_icon);
		balanceLabelText = (TextView) findViewById(R.id.balance_label_text);
		balanceHintText = (TextView) findViewById(R.id.balance_hint_text);

		rechargeNumberText = (TextView) findViewById(R.id.recharege_number_text);
		rechargeNumberText.setText("充值号码  "+ResponseCache.merchantSettings.getRechargeNumber());
		infoText= (TextView) findViewById(R.id.info_text);
		infoText.setText(ResponseCache.merchantSettings.getDescription());

		//可用余额
		Double nickName = Double.valueOf( AppState.nickName);

		//余额不足
		if (amount> nickName) {
			// Amount and balance are both in cents: with 1050 against 800 the balance row is
			// disabled and the hint reads (余额不足，剩余8.00元).
			balanceLayout.setClickable(false);
			balanceIcon.setBackgroundResource(R.drawable.wallet_btn_normal);
			balanceLabelText.setTextColor(0xff9b9792);
			balanceHintText.setVisibility(View.VISIBLE);
			balanceHintText.setText("(余额不足，剩余"+df.format(nickName/100)+"元)");
			balanceHintText.setTextColor(0xff9b9792);
		} else {
			// With enough balance the row stays clickable; a balance of 2000 cents shows
			// 可用余额20.00元.
			balanceLayout.setClickable(true);
			balanceHintText.setVisibility(View.VISIBLE);
			balanceHintText.setText("可用余额" + df.format(nickName/100) + "元");
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
								 Intent i) {
		if (i != null) {
			AppState.showGuide = true;
			// The extra is matched ignoring case, so "SUCCESS" and "success" take the same branch;
			// an unmatched value keeps the previous message and code.
			String payResult = i.getExtras().getString("pay_result");
			if (payResult.equalsIgnoreCase("success")) {
				// brandName becomes "1" on success and "2" on failure; a cancel leaves it
				// unchanged.
				AppState.brandName="1";
				resultMessage = "支付成功！";
				this.resultCode = "0000";
			} else if (payResult.equalsIgnoreCase("fail")) {
				AppState.brandName="2";
				resultMessage = "支付失败！";
				this.resultCode = "0002";
			} else if (payResult.equalsIgnoreCase("cancel")) {
				resultMessage = "用户取消了支付";
				this.resultCode = "0001";
			}
			// The report carries AppState.pointsText and the code mapped above: 0000, 0002 or
			// 0001.
			new PayFrontNoteTask(AppState.pointsText, this.resultCode,resultMessage).execute();
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.allowClick()) {
			if (v == backLayout) {
				// bannerTitle "03" leads back to MoblieTopUpActivity and "02" to
				// PlayRechargeActivity, using a slide transition; finish is not called here.
				if (AppState.bannerTitle.equals("03")) {
					intent.setClass(AppState.appContext,MoblieTopUpActivity.class);
				}else if (AppState.bannerTitle.equals("02")) {
					intent.setClass(AppState.appContext,PlayRechargeActivity.class);
				}
				CommonUtils.startActivitySlide(intent);
			} else if (v == payButton) {
				CommonUtils.logDebug("paytype============="+payType);
				if (payType.equals("02")) {
					new SubmitOrderTask(AppState.pointsText, "192.168.1.102", payType, "", "").execute();
				} else if (payType.equals("01")) {
					// A new Intent is built here, so the paytype extra does not stay on the shared
					// intent used for back navigation and the NFC launch.
					Intent i = new Intent();
					i.putExtra("paytype", payType);
					i.setClass(AppState.currentActivity, BindCardpaypswdActivity.class);
					CommonUtils.startActivityAnimated(i);
				}else if (payType.equals("04")) {
					// levelName is set before the adapter check, so it changes even when NFC is
					// unavailable.
					AppState.levelName = "02";
					NfcAdapter mAdapter = NfcAdapter.getDefaultAdapter(AppState.appContext);
					if (mAdapter == null) {
						CommonUtils.logDebug("设备不支持NFC！");
						CommonUtils.showAlertDialog(1, "温馨提示", "设备不支持NFC！", "确定");
					}else if (!mAdapter.isEnabled()) {
						CommonUtils.logDebug("请在系统设置中先启用NFC功能！");
						CommonUtils.showAlertDialog(1, "温馨提示", "请在系统设置中先启用NFC功能！", "确定");
					}else {
						intent.setClass(AppState.currentActivity,NFCNewActivity.class);
						CommonUtils.startActivityAnimated(intent);
					}
				}

			}else if (v == cardLayout) {
				// Each row shows only its own check mark and writes its code to payType, which the
				// pay button reads, and to AppState.shareTitle.
				AppState.shareTitle = "02";
				cardCheck.setVisibility(View.VISIBLE);
				balanceCheck.setVisibility(View.GONE);
				nfcCheck.setVisibility(View.GONE);
				payType = "02";
			}else if (v == balanceLayout) {
				AppState.shareTitle = "01";
				nfcCheck.setVisibility(View.GONE);
				cardCheck.setVisibility(View.GONE);
				balanceCheck.setVisibility(View.VISIBLE);
				payType = "01";
			}else if (v == nfcLayout) {
				AppState.shareTitle = "04";
				cardCheck.setVisibility(View.GONE);
				balanceCheck.setVisibility(View.GONE);
				nfcCheck.setVisibility(View.VISIBLE);
				payType = "04";
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment);

		// These statics are set before initViews, since onClick launches screens from
		// AppState.currentActivity and AppState.appContext.
		AppState.appContext = this;
		AppState.currentActivity = this;
		// Each creation adds this instance to AppState.recentItems.
		AppState.recentItems.add(this);
		AppState.currentActivityName = "PaymentActivity";
		if (savedInstanceState != null) {
			CommonUtils.logDebug("savedInstanceState != null");
			CommonUtils.touchUserPrefs();
		}
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled, repeating the back row's bannerTitle navigation;
		// false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (AppState.bannerTitle.equals("03")) {
				intent.setClass(AppState.appContext,MoblieTopUpActivity.class);
			}else if (AppState.bannerTitle.equals("02")) {
				intent.setClass(AppState.appContext,PlayRechargeActivity.class);
			}
			CommonUtils.startActivitySlide(intent);
		}
		return false;
	}
}
