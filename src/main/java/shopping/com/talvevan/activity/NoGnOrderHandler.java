package shopping.com.talvevan.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import shopping.com.talvevan.model.OrderDetail;
import shopping.com.talvevan.order.OrderListAdapter;

/**
 * Fills ShoppingQrshNoGnActivity once the order detail arrives as message 0 (OrderDetailTask).
 * Other message codes are ignored; the task has shown its alert for them.
 */
class NoGnOrderHandler extends Handler {

	final ShoppingQrshNoGnActivity activity;

	NoGnOrderHandler(ShoppingQrshNoGnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			activity.order = (OrderDetail) message.obj;
			OrderDetail order = activity.order;

			activity.showOrderStatus(activity.statusText, order.getOrderStatus());
			activity.showShipStatus(activity.shipStatusText, shipStatusOf(order.getOrderStatus()));
			activity.receiverNameText.setText(order.getReceiverName());
			activity.receiverPhoneText.setText(order.getPhone());
			activity.addressText.setText(order.getAddress());
			activity.deliveryText.setText(order.getLogistics());
			activity.remarkText.setText("￥: " + CommonUtils.formatCentsToYuan(order.getOrderAmount()));
			// The express company and number are there only once the order has shipped.
			activity.trackLayout.setVisibility("".equals(order.getLogistics()) ? View.GONE : View.VISIBLE);
			// This screen has no order actions and the reply carries no payment deadline.
			activity.buttonLayout.setVisibility(View.GONE);
			activity.timerLayout.setVisibility(View.GONE);

			activity.orderItems = order.getGoodsList();
			activity.orderAdapter = new OrderListAdapter(AppState.appContext, activity.orderItems, "01");
			activity.productList.setAdapter(activity.orderAdapter);
			break;
		}
	}

	/**
	 * The delivery state (00 未配送, 01 已发货, 02 已收货) of an order status; "" for a cancelled
	 * order, which showShipStatus leaves as it is.
	 */
	static String shipStatusOf(String orderStatus) {
		if ("10".equals(orderStatus) || "20".equals(orderStatus)) {
			return "00";
		} else if ("30".equals(orderStatus)) {
			return "01";
		} else if ("40".equals(orderStatus)) {
			return "02";
		}
		return "";
	}
}
