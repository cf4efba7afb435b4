/*
 * Shows one order's details from ResponseCache.bankTransferInfo and offers the follow-up actions
 * that the order's state allows. initViews maps each status or type code to display text in a
 * fixed order, and later blocks may override earlier ones. Pay status sets the icons first, then
 * order status picks the button state and payState, and finally business type "04" hides both
 * buttons. onClick and the back key route on payState, the business type and the shared
 * AppState.grade, opening a re-pay screen, a recharge screen, a confirmation dialog or a list
 * screen.
 */
package activity.talvevan.com.talvevan;
import activity.talvevan.com.talvevan.BaseActivity;
import activity.talvevan.com.talvevan.R;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.model.ResponseCache;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import java.text.DecimalFormat;

/**
 * 订单信息详情
 *
 */
public class OrderInfoActivity extends BaseActivity implements View.OnClickListener{
	//布局控件
	private TextView amountView, payMethodView, orderStatusView, orderNoView, accountLabelView;
	private ImageView successIcon,failIcon;
	private TextView chargeTypeView, payStatusView, accountNameView, payTitleView, reminderView,transactionIdView;
	/**
	 * Only initViews decides these buttons' visibility and text; onClick compares the clicked view
	 * against these references.
	 */
	private Button primaryButton,cancelButton;
	/**
	 * Holds the lt_back row; a tap on it navigates away the same way as the back key.
	 */
	private RelativeLayout accountLayout;
	private LinearLayout detailLayout;
	//意图
	private Intent intent;
	/**
	 * Stays "" unless the order-status chain picks the re-pay state ("01") or the recharge-now
	 * state ("02"). If the business type is not "01", the primary button does nothing for any
	 * other value.
	 */
	private String payState = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_info);
		//基础内容
		AppState.appContext = this;
		AppState.currentActivity = this;
		// Each creation appends this activity to AppState.recentItems.
		AppState.recentItems.add(this);
		//处理页面重启
		if(savedInstanceState != null){//检查重启
			CommonUtils.logDebug("savedInstanceState != null");
			CommonUtils.touchUserPrefs();
		}
		initViews();
	}

	/**
	 * 布局控件的初始化
	 */
	public void initViews(){
		intent = new Intent();
		TextView txtTip = (TextView) findViewById(R.id.txt_tip);
		txtTip.setText("订单详情");
		reminderView = (TextView)findViewById(R.id.tv_tip);
		payTitleView = (TextView)findViewById(R.id.tv_pay_title);
		cancelButton = (Button)findViewById(R.id.btn_pay_cancel);
		detailLayout = (LinearLayout)findViewById(R.id.detail_layout);
		orderStatusView = (TextView) findViewById(R.id.tv_order_time);
		primaryButton = (Button)findViewById(R.id.allow_pay_button);
		accountLayout = (RelativeLayout) findViewById(R.id.lt_back);
		accountLayout.setOnClickListener(this);
		successIcon = (ImageView) findViewById(R.id.pay_status_success);
		payMethodView = (TextView) findViewById(R.id.tv_money);
		// The empty-string check runs first and is null-safe, so a null type reaches the unknown
		// label instead of throwing. Any code other than "01" to "04" leaves the layout's own
		// text.
		if("".equals(ResponseCache.bankTransferInfo.getPayType()) || ResponseCache.bankTransferInfo.getPayType() == null){
			payMethodView.setText("未知");
		}else{
			if(ResponseCache.bankTransferInfo.getPayType().equals("01") ){
				payMethodView.setText("账户支付");
			}else if(ResponseCache.bankTransferInfo.getPayType().equals("02") ){
				payMethodView.setText("银联支付");
			}else if(ResponseCache.bankTransferInfo.getPayType().equals("03") ){
				payMethodView.setText("组合支付");
			}else if(ResponseCache.bankTransferInfo.getPayType().equals("04") ){
				payMethodView.setText("NFC消费");
			}
		}
		payStatusView = (TextView) findViewById(R.id.tv_pay_status);
		failIcon = (ImageView) findViewById(R.id.pay_status_fail);
		accountNameView = (TextView) findViewById(R.id.tv_account);
		accountNameView.setText(ResponseCache.bankTransferInfo.getAccountName());
		transactionIdView = (TextView) findViewById(R.id.tv_bank_name);
		// The tv_bank_name view is used here to show the order id.
		transactionIdView.setText(ResponseCache.bankTransferInfo.getOrderId());
		primaryButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		chargeTypeView = (TextView) findViewById(R.id.tv_merchant);
		
		// From here on the business type, pay status, order status and order amount are
		// dereferenced directly, so each must be non-null when this screen opens. A business type
		// not listed leaves this label and the account label below unchanged.
		if(ResponseCache.bankTransferInfo.getBusinessType().equals("01")){
		    chargeTypeView.setText("账户充值");
		}else if(ResponseCache.bankTransferInfo.getBusinessType().equals("02")){
            chargeTypeView.setText("点卡充值");
		}else if(ResponseCache.bankTransferInfo.getBusinessType().equals("03")){
            chargeTypeView.setText("手机充值");
		}else if(ResponseCache.bankTransferInfo.getBusinessType().equals("04")){
            chargeTypeView.setText("商城购物");
            // Shopping orders hide the reminder text.
            reminderView.setVisibility(View.GONE);
		}
		amountView = (TextView) findViewById(R.id.tv_charge_type);
		// The amount is stored in hundredths and shown with at least one integer digit and exactly
		// two decimals. For example, "12345" becomes 123.45 and shows "123.45元", and "5" shows
		// "0.05元". Double.valueOf throws NumberFormatException on a non-numeric string.
		DecimalFormat df = new DecimalFormat("######0.00");
		double orderAmount = Double.valueOf(ResponseCache.bankTransferInfo.getOrderAmount());
		amountView.setText(df.format((orderAmount / 100)) + "元");
		// Sets only the icons and the pay-status text. The buttons hidden for status "02" can be
		// made visible again by the order-status chain below.
		if(ResponseCache.bankTransferInfo.getPayStatus().equals("01")){
			payStatusView.setText("未支付");
			successIcon.setVisibility(View.GONE);
			failIcon.setVisibility(View.VISIBLE);
		}else if(ResponseCache.bankTransferInfo.getPayStatus().equals("02")){
			successIcon.setVisibility(View.VISIBLE);
			failIcon.setVisibility(View.GONE);
			payStatusView.setText("已支付");
			primaryButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			reminderView.setVisibility(View.GONE);
		}else if(ResponseCache.bankTransferInfo.getPayStatus().equals("03")){
			payStatusView.setText("支付失败");
			successIcon.setVisibility(View.GONE);
			failIcon.setVisibility(View.VISIBLE);
		}

		payMethodView = (TextView) findViewById(R.id.tv_money);
		orderNoView = (TextView) findViewById(R.id.tv_balance);
		orderNoView.setText(ResponseCache.bankTransferInfo.getRechargeAccount());
		accountLabelView = (TextView) findViewById(R.id.tv_balance_label);

		// The first match wins, so the order of the branches matters. Order "12" with pay "02"
		// gives the recharge-now state. Order "12" with pay "01" falls to the next branch and
		// becomes re-pay. Order "03" with pay "03" shows success, because "03" is tested before
		// the last branch. Order "12" with pay "03" reaches the last branch. The three action
		// branches also store the order id in AppState.pointsText.
		if(ResponseCache.bankTransferInfo.getOrderStatus().equals("12") && ResponseCache.bankTransferInfo.getPayStatus().equals("02")){
			payState = "02";
			AppState.pointsText = ResponseCache.bankTransferInfo.getOrderId();
			orderStatusView.setText("业务受理中...");//充值状态
			orderStatusView.setTextColor(0xff999999);
			primaryButton.setVisibility(View.VISIBLE);
			primaryButton.setText("立即充值");
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setText("取消充值");
		}else if(ResponseCache.bankTransferInfo.getOrderStatus().equals("01") || ResponseCache.bankTransferInfo.getPayStatus().equals("01")){
			payState = "01";
			AppState.pointsText = ResponseCache.bankTransferInfo.getOrderId();
			orderStatusView.setText("未支付");
			orderStatusView.setTextColor(Color.RED);
			primaryButton.setVisibility(View.VISIBLE);
			primaryButton.setText("重新支付");
			primaryButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_red));
			primaryButton.setTextColor(Color.WHITE);
			cancelButton.setVisibility(View.GONE);
			cancelButton.setText("取消充值");
		}else if(ResponseCache.bankTransferInfo.getOrderStatus().equals("02")){
			// Codes "02" to "08" and "11" only display text: both buttons are hidden and payState
			// stays "".
			orderStatusView.setText("业务处理中");
			primaryButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
		}else if(ResponseCache.bankTransferInfo.getOrderStatus().equals("03")){
			orderStatusView.setText("交易成功");
			primaryButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			orderStatusView.setTextColor(0xff049733);
		}else if(ResponseCache.bankTransferInfo.getOrderStatus().equals("04")){
			orderStatusView.setText("交易失败");
			primaryButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
		}else if(ResponseCache.bankTransferInfo.getOrderStatus().equals("05")){
			orderStatusView.setText("交易异常");
			primaryButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
		}else if(ResponseCache.bankTransferInfo.getOrderStatus().equals("06")){
			orderStatusView.setText("退款中");
			primaryButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
		}else if(ResponseCache.bankTransferInfo.getOrderStatus().equals("07")){
			orderStatusView.setText("已退款");
			primaryButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
		}else if(ResponseCache.bankTransferInfo.getOrderStatus().equals("08")){
			orderStatusView.setText("退款到原卡");
			primaryButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
			orderStatusView.setTextColor(0xff999999);
		}else if(ResponseCache.bankTransferInfo.getOrderStatus().equals("11")){
			orderStatusView.setText("支付处理中");
			primaryButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
		}else if(ResponseCache.bankTransferInfo.getOrderStatus().equals("13") || ResponseCache.bankTransferInfo.getPayStatus().equals("03")){
			AppState.pointsText = ResponseCache.bankTransferInfo.getOrderId();
			payState = "01";
			orderStatusView.setText("支付失败");
			primaryButton.setVisibility(View.VISIBLE);
			primaryButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_golden));
			primaryButton.setText("重新支付");
			cancelButton.setVisibility(View.GONE);
			cancelButton.setText("取消充值");
		}

		// Runs last, so for business type "04" it hides both buttons even if a branch above made
		// them visible. Types "01" and "02" share the same label.
		if(ResponseCache.bankTransferInfo.getBusinessType().equals("01")){
			accountLabelView.setText("充值账号");
		}else if(ResponseCache.bankTransferInfo.getBusinessType().equals("02")){
			accountLabelView.setText("充值账号");
		}else if(ResponseCache.bankTransferInfo.getBusinessType().equals("03")){
			accountLabelView.setText("充值号码");
		}else if(ResponseCache.bankTransferInfo.getBusinessType().equals("04")){
			accountLabelView.setText("商城订单号");
			primaryButton.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 绑定控件点击事件
	 */
	@Override
	public void onClick(View v) {
		// The whole click is ignored when CommonUtils.allowClick() returns false.
		if(CommonUtils.allowClick()){
			if(v==accountLayout){
				// The target depends on AppState.grade, and AppState.userId "6" also leads to the
				// order list. Any grade not matched goes to PaymentActivity.
				if(AppState.grade.equals("zhanghu")){
                    intent.setClass(AppState.appContext, BbmMainActivity.class);
				}else if(AppState.grade.equals("xiaofei") || AppState.grade.equals("123") || AppState.grade.equals("huankuan") || AppState.grade.equals("zhuanzhang") || AppState.userId.equals("6")){
					intent.setClass(AppState.appContext, OrderListActivity.class);
				}else{
					intent.setClass(AppState.appContext, PaymentActivity.class);
				}
                CommonUtils.startActivitySlide(intent);
			}else if(v==primaryButton){
				// Copied into AppState before the branch, so both values are set for every
				// business type.
				AppState.couponName = ResponseCache.bankTransferInfo.getOrderAmount();
				AppState.payChannel = ResponseCache.bankTransferInfo.getRechargeAccount();
				
				// Account recharge orders go to the recharge screen whatever payState holds.
				if(ResponseCache.bankTransferInfo.getBusinessType().equals("01")){
					intent.setClass(AppState.appContext, AccountCZtwoActivity.class);
					CommonUtils.startActivityAnimated(intent);
				}else{
					// A local Intent hides the field here. Setting grade to "123" makes a later
					// back press from this screen open OrderListActivity.
					if(payState.equals("01")){
						Intent intent = new Intent();
						intent.putExtra("orderAmt", ResponseCache.bankTransferInfo.getOrderAmount());
						AppState.grade = "123";
						intent.setClass(AppState.appContext, OrderPayAgainActivity.class);
						startActivityForResult(intent, 0);
					}else if(payState.equals("02")){
						OrderConfirmDialog confirmDialog;
						// The amount is in hundredths, so 10000 or more means 100.00元 or more and
						// gets the larger-amount warning with mode 3, while "9999" gets mode 2.
						// Integer.parseInt needs a plain integer string here.
						if(Integer.parseInt(ResponseCache.bankTransferInfo.getOrderAmount())>=10000){
							confirmDialog = new OrderConfirmDialog(this,3,AppState.appContext,R.style.dialog, "提示","您此次充值金额较大,充值后金额将不能退回到星河账户,确定充值吗?","确定");
						}else{
							confirmDialog = new OrderConfirmDialog(this, 2, AppState.appContext, R.style.dialog, "提示", "立即充值后将不能进行退款操作!", "确定");
						}
						confirmDialog.setCanceledOnTouchOutside(false);//点击Dialog外部不消失
						confirmDialog.show();
					}
				}
			}else if(v==cancelButton){
				OrderConfirmDialog confirmDialog;
				// Cancelling always asks for confirmation through mode 1 of the same dialog class.
				confirmDialog = new OrderConfirmDialog(this, 1, AppState.appContext, R.style.dialog, "提示", "取消订单后金额将退回支付帐户!", "确定");
				confirmDialog.setCanceledOnTouchOutside(false);//点击Dialog外部不消失
				confirmDialog.show();
			}
		}
	}

	/**
	 * 系统返回触发
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Follows the same routing as the lt_back row, and returns false for every key without
		// calling super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			if(AppState.grade.equals("zhanghu")){
                intent.setClass(AppState.appContext, BbmMainActivity.class);
                CommonUtils.startActivitySlide(intent);
			}else if(AppState.grade.equals("xiaofei") || AppState.grade.equals("123") || AppState.grade.equals("huankuan") || AppState.grade.equals("zhuanzhang") || AppState.userId.equals("6")){
				intent.setClass(AppState.appContext, OrderListActivity.class);
				CommonUtils.startActivitySlide(intent);
			}else{
				intent.setClass(AppState.appContext, PaymentActivity.class);
				CommonUtils.startActivitySlide(intent);
			}
		}
		return false;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart and onResume both reclaim the shared AppState fields, so intents built here
		// use this activity as context.
		AppState.appContext = this;
		AppState.currentActivity = this;
	}
	@Override
	protected void onResume() {
		super.onResume();
		AppState.appContext = this;
		AppState.currentActivity = this;
	}
}
