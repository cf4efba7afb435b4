/*
 * A display-only variant of the order detail screen: it fills the same header from
 * ResponseCache.currentOrder and queries the order with an OrderDetailTask that reports to a
 * NoGnOrderHandler. onCreate registers the screen in GlobalInfo before initViews runs. Only the
 * back layout and the shop layout have click listeners, and the shop tap is ignored while order is
 * null. showShipStatus and showOrderStatus turn status codes into colored labels for views passed
 * in by the caller.
 */
package shopping.com.talvevan.activity;
import activity.talvevan.com.talvevan.R;

import activity.talvevan.com.talvevan.BaseActivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;

import java.util.List;

import shopping.com.talvevan.task.OrderDetailTask;
import shopping.com.talvevan.activity.shoppingcarlistutils.CustomDigitalClock;
import shopping.com.talvevan.order.OrderListAdapter;
import shopping.com.talvevan.model.OrderDetail;
import com.talvevan.model.ResponseCache;

public class ShoppingQrshNoGnActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout backLayout, shopLayout;
	private TextView orderNumberText, orderDateText, orderAmountText,
			orderIdText;
	TextView receiverNameText, receiverPhoneText, addressText, statusText,
			deliveryText, shipStatusText, remarkText;
	ListView productList;

	private Intent intent;

	/**
	 * Null until assigned from outside this class; onClick checks it before using the shop id.
	 */
	OrderDetail order;

	List orderItems;
	OrderListAdapter orderAdapter;
	private LinearLayout payLayout, deliveryLayout;

	LinearLayout trackLayout, buttonLayout;
	ImageView statusIcon;
	RelativeLayout timerLayout;
	CustomDigitalClock countdownClock;

	/**
	 * Needs ResponseCache.currentOrder set before start. The rest of the order is filled in when
	 * the query result reaches queryHandler.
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
		// Gives the ship status view the same color that showShipStatus uses for "01" and "02"
		// before any status has arrived; a later showShipStatus call with "00" replaces it with
		// red.
		shipStatusText.setTextColor(0xFF049733);
		remarkText = (TextView) findViewById(R.id.remark_text);
		statusIcon = (ImageView) findViewById(R.id.order_status_image);

		payLayout = (LinearLayout) findViewById(R.id.pay_type_layout);
		deliveryLayout = (LinearLayout) findViewById(R.id.delivery_layout);
		trackLayout = (LinearLayout) findViewById(R.id.track_layout);
		// This layout uses the sold_button_layout container, and no buttons are looked up or given
		// listeners here.
		buttonLayout = (LinearLayout) findViewById(R.id.sold_button_layout);

		productList = (ListView) findViewById(R.id.goods_in_order_list);

		timerLayout = (RelativeLayout) findViewById(R.id.timer_layout);
		countdownClock = (CustomDigitalClock) findViewById(R.id.countdown_clock);
		shopLayout = (RelativeLayout) findViewById(R.id.shop_layout);
		shopLayout.setOnClickListener(this);
		// The empty second argument is passed as shown; the result comes back through
		// queryHandler, which exists because field initializers run before onCreate.
		new OrderDetailTask(ResponseCache.currentOrder.getOrderId(), "", queryHandler).execute();
	}

	/**
	 * Handles only "00", "01" and "02"; any other code leaves the view unchanged, and a null code
	 * throws from equals.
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
	 * "40" is the only code shown in the 0xFF049733 color, while the four other known codes are
	 * red. An unknown code changes nothing.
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
		// Taps are dropped when canClick() returns false. A shop tap made before order is set
		// falls through both branches and does nothing.
		if (CommonUtils.canClick()) {
			if (v == backLayout) {
				finish();
				CommonUtils.afterFinish();
			} else if (v == shopLayout && order != null) {
				// 跳转到店铺
				GlobalInfo.shopId = order.getShopId();
				Intent intent = new Intent();
				intent.setClass(GlobalInfo.context, OtherShopActivity.class);
				// The shop id is handed over through GlobalInfo.shopId, and the launch uses
				// GlobalInfo.activity, which onCreate set to this screen.
				GlobalInfo.activity.startActivityForResult(intent, 0);
				CommonUtils.afterStartActivity();

			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail_no_gn);
		GlobalInfo.context = this;
		GlobalInfo.activity = this;
		GlobalInfo.activityList.add(this);
		initViews();
	}

	/**
	 * Created during construction, so it is ready before initViews passes it to the task.
	 */
	private Handler queryHandler = new NoGnOrderHandler(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first, non-repeated back press finishes the screen. False is returned for every
		// key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			finish();
			CommonUtils.afterFinish();
		}
		return false;
	}

}
