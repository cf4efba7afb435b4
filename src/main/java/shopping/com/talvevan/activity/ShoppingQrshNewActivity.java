/*
 * Shows one order's details and turns button taps into actions chosen by order status, delivery
 * type and GlobalInfo.orderRole. onCreate registers the screen in GlobalInfo and calls initViews.
 * initViews fills the header from ResponseCache.currentOrder and starts an OrderDetailTask that
 * reports to queryHandler. The order field starts out null, and while it is null onClick reacts
 * only to the back layout. Other taps dial a phone number, open another screen, show a
 * ConfirmDialog or start a ConfirmOrderTask, depending on the status codes checked in each branch.
 */
package shopping.com.talvevan.activity;
import activity.talvevan.com.talvevan.R;

import activity.talvevan.com.talvevan.BaseActivity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.model.ResponseCache;
import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;

import java.util.List;

import shopping.com.talvevan.task.ConfirmOrderTask;
import shopping.com.talvevan.task.OrderDetailTask;
import shopping.com.talvevan.activity.shoppingcarlistutils.CustomDigitalClock;
import shopping.com.talvevan.order.OrderListAdapter;
import shopping.com.talvevan.model.OrderDetail;

public class ShoppingQrshNewActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout backLayout, shopLayout;
	private TextView orderNumberText, orderDateText, orderAmountText,
			orderIdText;
	TextView receiverNameText, receiverPhoneText, addressText, statusText,
			deliveryText, shipStatusText, remarkText;
	ListView productList;

	private Intent intent;

	/**
	 * Stays null until something assigns it; every click branch after the back layout reads it, so
	 * those branches are guarded by the null check in onClick.
	 */
	OrderDetail order;

	List orderItems;
	OrderListAdapter orderAdapter;
	private LinearLayout payLayout, deliveryLayout;

	LinearLayout trackLayout, buttonLayout, contactLayout;
	Button callButton, contactButton, cancelButton, confirmButton;
	ImageView statusIcon;
	RelativeLayout timerLayout;
	CustomDigitalClock countdownClock;
	TextView timeText;

	/**
	 * The header fields come from ResponseCache.currentOrder, so it must be set before this screen
	 * starts. The full order used by the click handlers is only available once the query result
	 * reaches queryHandler.
	 */
	public void initViews() {

		intent = new Intent();
		intent = getIntent();

		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(this);

		orderNumberText = (TextView) findViewById(R.id.order_number_text);
		orderNumberText.setText(ResponseCache.currentOrder.getOrderNumber());
		orderDateText = (TextView) findViewById(R.id.order_date_text);
		orderDateText.setText(ResponseCache.currentOrder.getOrderDate());
		orderAmountText = (TextView) findViewById(R.id.order_amount_text);
		orderAmountText.setText(ResponseCache.currentOrder.getOrderAmount());
		statusText = (TextView) findViewById(R.id.status_text);
		orderIdText = (TextView) findViewById(R.id.order_id_text);
		deliveryText = (TextView) findViewById(R.id.delivery_text);
		orderIdText.setText(ResponseCache.currentOrder.getOrderId());
		receiverNameText = (TextView) findViewById(R.id.receiver_name_text);
		receiverPhoneText = (TextView) findViewById(R.id.receiver_phone_text);
		addressText = (TextView) findViewById(R.id.address_text);
		shipStatusText = (TextView) findViewById(R.id.ship_status_text);
		remarkText = (TextView) findViewById(R.id.remark_text);
		statusIcon = (ImageView) findViewById(R.id.order_status_image);

		payLayout = (LinearLayout) findViewById(R.id.pay_type_layout);
		deliveryLayout = (LinearLayout) findViewById(R.id.delivery_layout);
		trackLayout = (LinearLayout) findViewById(R.id.track_layout);
		buttonLayout = (LinearLayout) findViewById(R.id.button_layout);
		contactLayout = (LinearLayout) findViewById(R.id.contact_layout);
		callButton = (Button) findViewById(R.id.call_button);
		callButton.setOnClickListener(this);
		contactButton = (Button) findViewById(R.id.contact_button);
		contactButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.cancel_button);
		cancelButton.setOnClickListener(this);
		confirmButton = (Button) findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(this);

		shopLayout = (RelativeLayout) findViewById(R.id.shop_layout);
		shopLayout.setOnClickListener(this);

		productList = (ListView) findViewById(R.id.goods_in_order_list);

		timerLayout = (RelativeLayout) findViewById(R.id.timer_layout);
		countdownClock = (CustomDigitalClock) findViewById(R.id.countdown_clock);
		timeText = (TextView) findViewById(R.id.time_text);

		// queryHandler is a field initializer, so it already exists when onCreate calls this
		// method; the task reports its result through that handler rather than returning it here.
		new OrderDetailTask(ResponseCache.currentOrder.getOrderId(), "", queryHandler).execute();
	}

	/**
	 * Maps the codes "00", "01" and "02" to a label and a color; any other code leaves the view's
	 * text and color unchanged, and a null status throws a NullPointerException from equals.
	 */
	public void showShipStatus(TextView shipStatusText, String status) {
		// 00未配送
		// 01已发货
		// 02已收货
		if (status.equals("00")) {
			shipStatusText.setText("未配送");
			shipStatusText.setTextColor(Color.RED);
		} else if (status.equals("01")) {
			shipStatusText.setText("已发货");
			shipStatusText.setTextColor(0xFF049733);
		} else if (status.equals("02")) {
			shipStatusText.setText("已收货");
			shipStatusText.setTextColor(0xFF049733);
		}
	}

	/**
	 * Only "40" gets the 0xFF049733 color, while "10", "20", "30" and "90" get red. Unknown codes
	 * leave the view unchanged, and a null code throws.
	 */
	public void showOrderStatus(TextView orderStatusText, String orderStatus) {
		// 10 待付款
		// 20 待发货
		// 30 待收货
		// 40 交易成功
		// 90 交易取消
		if (orderStatus.equals("10")) {
			orderStatusText.setText("待付款");
			orderStatusText.setTextColor(Color.RED);
		} else if (orderStatus.equals("20")) {
			orderStatusText.setText("待发货");
			orderStatusText.setTextColor(Color.RED);
		} else if (orderStatus.equals("30")) {
			orderStatusText.setText("待收货");
			orderStatusText.setTextColor(Color.RED);
		} else if (orderStatus.equals("40")) {
			orderStatusText.setText("交易成功");
			orderStatusText.setTextColor(0xFF049733);
		} else if (orderStatus.equals("90")) {
			orderStatusText.setText("交易取消");
			orderStatusText.setTextColor(Color.RED);
		}

	}

	@Override
	public void onClick(View v) {

		// When CommonUtils.canClick() returns false, the whole tap is dropped, including the back
		// layout.
		if (CommonUtils.canClick()) {
			if (v == backLayout) {
				finish();
				CommonUtils.afterFinish();
			} else if (order == null) {
				// The order detail has not arrived yet, so the other buttons do nothing.
				return;
			} else if (v == shopLayout) {
				// 跳转到店铺
				GlobalInfo.shopId = order.getShopId();
				Intent intent = new Intent();
				intent.setClass(GlobalInfo.context, OtherShopActivity.class);
				// The shop id travels through GlobalInfo.shopId rather than an intent extra. The
				// launch goes through GlobalInfo.activity, which onCreate pointed at this screen.
				GlobalInfo.activity.startActivityForResult(intent, 0);
				CommonUtils.afterStartActivity();

			}

			else if (v == callButton) {
				// 待收货
				if (order.getOrderStatus().equals("30")) {
					// The call button acts only for status "30" with delivery type "20"; every
					// other combination does nothing.
					if (order.getDeliveryType().equals("20")) {
						// 调起400电话
						Intent intent = new Intent(Intent.ACTION_DIAL);
						intent.setData(Uri.parse("tel:4000000000"));
						if (intent.resolveActivity(GlobalInfo.activity
								.getPackageManager()) != null) {
							GlobalInfo.activity.startActivity(intent);
							CommonUtils.afterStartActivity();
						}

					}

				}
			} else if (v == contactButton) {

				// 待收货
				if (order.getOrderStatus().equals("30")) {
					// For status "30", delivery type "20" dials the shop number from
					// GlobalInfo.shopPhone, and any other delivery type dials the fixed number.
					// Other statuses do nothing.
					if (order.getDeliveryType().equals("20")) {
						// 调起店铺电话
						Intent intent = new Intent(Intent.ACTION_DIAL);
						intent.setData(Uri.parse("tel:" + GlobalInfo.shopPhone));
						// resolveActivity returns null when no installed app handles ACTION_DIAL,
						// so the dial is skipped instead of letting startActivity throw
						// ActivityNotFoundException.
						if (intent.resolveActivity(getPackageManager()) != null) {
							startActivity(intent);
							CommonUtils.afterStartActivity();
						}
					} else {
						// 调起400电话
						Intent intent = new Intent(Intent.ACTION_DIAL);
						intent.setData(Uri.parse("tel:4000000000"));
						if (intent.resolveActivity(GlobalInfo.activity
								.getPackageManager()) != null) {
							GlobalInfo.activity.startActivity(intent);
							CommonUtils.afterStartActivity();
						}
					}

				}

			} else if (v == cancelButton) {

				// 待收货-调起店铺电话

				if (GlobalInfo.orderRole.equals("10")) {
					// For role "10", the cancel button only dials the shop, and only when status
					// is "30" and delivery type is not "20".
					if (order.getOrderStatus().equals("30")) {
						if (!order.getDeliveryType().equals("20")) {
							Intent intent = new Intent(Intent.ACTION_DIAL);
							intent.setData(Uri.parse("tel:"
									+ GlobalInfo.shopPhone));
							if 
							(intent
									.resolveActivity(getPackageManager()) != null) {
								startActivity(intent);
								CommonUtils.afterStartActivity();

							}

						}
					}
				}

				// 待发货-取消订单
				else if (GlobalInfo.orderRole.equals("20")) {
					// For role "20", status "20" opens a ConfirmDialog in mode 1 for this order
					// id, while status "30" takes an empty branch and does nothing.
					if (order.getOrderStatus().equals("20")) {
						// 代发货-弹出退款提示框,取消订单

						ConfirmDialog cd = new ConfirmDialog(this, 1,
								GlobalInfo.context, R.style.mystyle, "提示",
								"取消订单后将退款至买家示例商城账户", "确定", order.getOrderId());
						cd.setCanceledOnTouchOutside(false);
						cd.show();
					} else if (order.getOrderStatus().equals("30")) {
					}
				}

			}

			else if (v == confirmButton) {

				// Role "10" can pay when status is "10", or confirm receipt when status is "30"
				// and delivery type is not "20"; other statuses do nothing.
				if (GlobalInfo.orderRole.equals("10")) {
					if (order.getOrderStatus().equals("10")) {
						// 代付款-支付
						GlobalInfo.nextOrderStatus = "20";
						// Needs ResponseCache.transactionLog to be non-null for the merchant
						// number. The order amount is passed in two argument positions.
						new ConfirmOrderTask(ResponseCache.transactionLog.getMerchantNo(),
								"04", order.getOrderId(),
								order.getOrderAmount(), "1", order.getOrderAmount(), "", "", "10",
								true, true).execute();

					} else if (order.getOrderStatus().equals("30")) {
						// 代收货-确认收货
						if (!order.getDeliveryType().equals("20")) {

							// Mode 3 selects the receipt-confirmation dialog; modes 1 and 2 are
							// used by the cancel paths in this method.
							ConfirmDialog cd2 = new ConfirmDialog(this, 3,
									GlobalInfo.context, R.style.mystyle, "提示",
									"确认收货?", "确定", order.getOrderId());
							cd2.setCanceledOnTouchOutside(false);
							cd2.show();

						}

					}
				}

				// 代发货状态-确认发货
				else if (GlobalInfo.orderRole.equals("20")) {
					// Role "20" with status "20" opens ShoppingQrfhActivity, passing the order id
					// as the "ProductOrderId" extra.
					if (order.getOrderStatus().equals("20")) {

						// 代发货
						GlobalInfo.nextOrderStatus = "30";

						Intent intent = new Intent();
						intent.putExtra("ProductOrderId", order.getOrderId());
						intent.setClass(GlobalInfo.context, ShoppingQrfhActivity.class);
						startActivityForResult(intent, 0);
						CommonUtils.afterStartActivity();

					} else if (order.getOrderStatus().equals("10")) {
						// 代付款-退款，取消订单
						ConfirmDialog cd = new ConfirmDialog(this, 2,
								GlobalInfo.context, R.style.mystyle, "提示", "确认取消订单?",
								"确定", order.getOrderId());
						// Touches outside the dialog do not dismiss it, so the user has to answer
						// it.
						cd.setCanceledOnTouchOutside(false);
						cd.show();

					}

					else if (order.getOrderStatus().equals("30")) {

						// Role "20" with status "30" dials the buyer using GlobalInfo.buyerPhone.
						Intent intent = new Intent(Intent.ACTION_DIAL);
						intent.setData(Uri.parse("tel:"
								+ GlobalInfo.buyerPhone));
						if (intent
								.resolveActivity(GlobalInfo.activity.getPackageManager()) != null) {
							
							GlobalInfo.activity.startActivity(intent);
							CommonUtils.afterStartActivity();
						}
					

					}

				}

			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail_new);
		// Overwrites the shared context and activity, so later code that reads GlobalInfo,
		// including this screen's own click handlers, acts on this screen.
		GlobalInfo.context = this;
		GlobalInfo.activity = this;
		GlobalInfo.activityList.add(this);
		initViews();
	}

	/**
	 * Initialized at construction, before onCreate runs, so initViews can hand it to the task.
	 */
	private Handler queryHandler = new NewOrderHandler(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 means only the first press of a held back key finishes the screen.
		// False is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			CommonUtils.afterFinish();
		}
		return false;
	}

}
