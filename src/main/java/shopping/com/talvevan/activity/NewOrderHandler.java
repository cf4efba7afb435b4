package shopping.com.talvevan.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;

import shopping.com.talvevan.model.OrderDetail;
import shopping.com.talvevan.order.OrderListAdapter;

/**
 * Fills ShoppingQrshNewActivity once the order detail arrives as message 0 (OrderDetailTask), and
 * shows the buttons that act for GlobalInfo.orderRole ("10" buyer, "20" seller) at the order's
 * status and delivery type, labelled as onClick acts on them. Other message codes are ignored; the
 * task has shown its alert for them.
 */
class NewOrderHandler extends Handler {

	final ShoppingQrshNewActivity activity;

	NewOrderHandler(ShoppingQrshNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			activity.order = (OrderDetail) message.obj;
			OrderDetail order = activity.order;
			// The phone buttons dial these.
			GlobalInfo.buyerPhone = order.getPhone();
			GlobalInfo.shopPhone = order.getShopPhone();

			activity.showOrderStatus(activity.statusText, order.getOrderStatus());
			activity.showShipStatus(activity.shipStatusText, NoGnOrderHandler.shipStatusOf(order.getOrderStatus()));
			activity.receiverNameText.setText(order.getReceiverName());
			activity.receiverPhoneText.setText(order.getPhone());
			activity.addressText.setText(order.getAddress());
			activity.deliveryText.setText(order.getLogistics());
			activity.remarkText.setText("￥: " + CommonUtils.formatCentsToYuan(order.getOrderAmount()));
			activity.trackLayout.setVisibility("".equals(order.getLogistics()) ? View.GONE : View.VISIBLE);
			// The reply carries no payment deadline to count down to.
			activity.timerLayout.setVisibility(View.GONE);

			showButtons(order);

			activity.orderItems = order.getGoodsList();
			activity.orderAdapter = new OrderListAdapter(AppState.appContext, activity.orderItems, "01");
			activity.productList.setAdapter(activity.orderAdapter);
			break;
		}
	}

	private void showButtons(OrderDetail order) {
		String status = order.getOrderStatus();
		boolean byShop = "20".equals(order.getDeliveryType());
		String confirm = null, cancel = null;
		if (GlobalInfo.orderRole.equals("10")) {
			if (status.equals("10")) {
				confirm = "付款";
			} else if (status.equals("30") && !byShop) {
				confirm = "确认收货";
				cancel = "联系卖家";
			}
		} else if (GlobalInfo.orderRole.equals("20")) {
			if (status.equals("20")) {
				confirm = "确认发货";
				cancel = "取消订单";
			} else if (status.equals("10")) {
				confirm = "取消订单";
			} else if (status.equals("30")) {
				confirm = "联系买家";
			}
		}
		show(activity.confirmButton, confirm);
		show(activity.cancelButton, cancel);
		activity.buttonLayout.setVisibility(confirm == null && cancel == null ? View.GONE : View.VISIBLE);

		// Awaiting receipt: the service line, and the shop (delivered by the shop) or the service
		// line (by express).
		boolean awaiting = status.equals("30");
		show(activity.callButton, awaiting && byShop ? "客服电话" : null);
		show(activity.contactButton, awaiting ? (byShop ? "联系店铺" : "客服电话") : null);
		activity.contactLayout.setVisibility(awaiting ? View.VISIBLE : View.GONE);
	}

	private static void show(android.widget.Button button, String text) {
		if (text == null) {
			button.setVisibility(View.GONE);
		} else {
			button.setText(text);
			button.setVisibility(View.VISIBLE);
		}
	}
}
