/*
 * Shows a checkout screen for paying an existing order again. It reads the amount in cents from
 * AppState.couponName and the balance from AppState.nickName, and fills the recharge details from
 * AppState.payChannel and ResponseCache.bankTransferInfo. Tapping a row stores the chosen method
 * in payType; the pay button then starts SubmitOrderTask, opens BindCardpaypswdActivity, or opens
 * NFCNewActivity after an NFC check. A pay_result returned to onActivityResult is mapped to a code
 * and message and reported through PayFrontNoteTask.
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
 * @file: OrderPayAgainActivity.java
 * @description: 订单再次支付
 * 
 */

public class OrderPayAgainActivity extends BaseActivity implements View.OnClickListener{

	private RelativeLayout backLayout, cardLayout, balanceLayout, nfcLayout;
	private Intent intent;
	private ImageView cardCheck, balanceCheck, nfcCheck, balanceIcon;
	private Button payButton;
	private TextView rechargeTypeText,amountText,rechargeNumberText,infoText,balanceHintText,balanceLabelText;
	private String amountString;
	private double amount;
	boolean hasPaid = false;

	/**
	 * payType starts at "02", so pressing pay without tapping a row takes the SubmitOrderTask
	 * branch; resultMessage and resultCode stay empty until a recognised pay_result replaces them.
	 */
	private String payType = "02",
			resultMessage = "", resultCode = "";

	/** 初始化界面View控件 */
	private void initViews() {
		// One Intent serves the whole screen: it is returned on back and used to launch
		// BindCardpaypswdActivity and NFCNewActivity, so an extra put on it stays for later
		// launches through it.
		intent = new Intent();
		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("收银台");
		AppState.categoryId = "02";

		// The pattern keeps two decimals and at least one integer digit, so a balance of 800 cents
		// prints as 8.00 and 5 cents as 0.05.
		final DecimalFormat df = new DecimalFormat("#####0.00");
		balanceHintText = (TextView) findViewById(R.id.balance_hint_text);

		rechargeTypeText = (TextView) findViewById(R.id.recharege_name_text);
		amountText =(TextView) findViewById(R.id.amount_text);
		rechargeNumberText = (TextView) findViewById(R.id.recharege_number_text);
		infoText= (TextView) findViewById(R.id.info_text);

		//充值号码
		rechargeNumberText.setText("充值号码  "+AppState.payChannel);
		//充值类型名称
		rechargeTypeText.setText(ResponseCache.bankTransferInfo.getRechargeType());

		// When the code matches none of these three, the label keeps the raw code set just above.
		if (ResponseCache.bankTransferInfo.getRechargeType().equals("01")) {
			rechargeTypeText.setText("账户充值");
		}else if (ResponseCache.bankTransferInfo.getRechargeType().equals("02")) {
			rechargeTypeText.setText("点卡充值");
		}else if (ResponseCache.bankTransferInfo.getRechargeType().equals("03")) {
			rechargeTypeText.setText("手机充值");
		}
		//充值金额
		amount = Double.valueOf(AppState.couponName);

		// For couponName "1050" the label reads 10.5元, because String.valueOf prints the double
		// without padding to two decimals.
		amountString = String.valueOf(amount/100);
		amountText.setText(amountString + "元");

		//详情描述
		infoText.setText(ResponseCache.bankTransferInfo.getDescription());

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

		//可用余额
		Double nickName01 = Double.valueOf(AppState.nickName);
		//余额不足
		if (amount> nickName01) {
			// Both sides are in cents; with amount 1050 and balance 800 the balance row stops
			// taking clicks, so payType cannot become "01", and the hint reads (余额不足，剩余8.00元).
			balanceLayout.setClickable(false);
			balanceIcon.setBackgroundResource(R.drawable.wallet_btn_normal);
			balanceLabelText.setTextColor(0xff9b9792);
			balanceHintText.setVisibility(View.VISIBLE);
			balanceHintText.setText("(余额不足，剩余"+ df.format(nickName01/100)+"元)");
			balanceHintText.setTextColor(0xff9b9792);
		} else {
			balanceLayout.setClickable(true);
			balanceHintText.setVisibility(View.VISIBLE);
			balanceHintText.setText("可用余额" + df.format(nickName01/100) + "元");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
								 Intent i) {
		// A null Intent skips the report entirely.
		if (i != null) {
			AppState.showGuide = true;
			String payResult = i.getExtras().getString("pay_result");
			if (payResult.equalsIgnoreCase("success")) {
				AppState.isSoundOn = true;
				resultMessage = "支付成功！";
				this.resultCode = "0000";
			} else if (payResult.equalsIgnoreCase("fail")) {
				resultMessage = "支付失败！";
				this.resultCode = "0002";
			} else if (payResult.equalsIgnoreCase("cancel")) {
				resultMessage = "用户取消了支付";
				this.resultCode = "0001";
			}

			// The report uses AppState.pointsText with the mapped code: 0000 for success, 0002 for
			// fail, 0001 for cancel.
			new PayFrontNoteTask(AppState.pointsText, this.resultCode,resultMessage).execute();
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		// A tap is acted on only when CommonUtils.allowClick() returns true; otherwise neither the
		// selection nor a payment changes.
		if (CommonUtils.allowClick()) {
			if (v == backLayout) {
				setResult(RESULT_CANCELED, intent);
				finish();
			}else if (v == payButton) {
				CommonUtils.logDebug("paytype============="+payType);
				if (payType.equals("02")) {
					new SubmitOrderTask(AppState.pointsText, "192.168.1.102", payType, "", "").execute();
				} else if (payType.equals("01")) {
					intent.putExtra("paytype", payType);
					intent.setClass(AppState.currentActivity, BindCardpaypswdActivity.class);
					CommonUtils.startActivityAnimated(intent);
				}else if (payType.equals("04")) {
					// levelName is set before the adapter check, so it changes even when NFC is
					// missing or disabled.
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
				// Each row shows only its own check mark and stores its code both in payType,
				// which the pay button reads, and in AppState.shareTitle.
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
		setContentView(activity.talvevan.com.talvevan.R.layout.activity_payment);

		// These statics are set before initViews because onClick launches screens from
		// AppState.currentActivity and gets the NFC adapter through AppState.appContext.
		AppState.appContext = this;
		AppState.currentActivity = this;
		AppState.currentActivityName = "OrderPayAgainActivity";
		// A non-null bundle means the activity is being recreated, and
		// CommonUtils.touchUserPrefs() then runs before initViews.
		if (savedInstanceState != null) {
			CommonUtils.logDebug("savedInstanceState != null");
			CommonUtils.touchUserPrefs();
		}
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event is handled, so repeats from a held key are ignored; it closes
		// with RESULT_CANCELED like the back row, and false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			setResult(RESULT_CANCELED, intent);
			finish();
		}
		return false;
	}
}
