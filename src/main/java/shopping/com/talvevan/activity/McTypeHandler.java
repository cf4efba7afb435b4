package shopping.com.talvevan.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talvevan.core.AppState;
import com.talvevan.model.ResponseCache;
import com.talvevan.utils.GlobalInfo;

import java.util.List;

import shopping.com.talvevan.model.OrderDetail;
import shopping.com.talvevan.order.OrderAdapter;
import shopping.com.talvevan.task.ProductOrderListTask;

/**
 * The sold-goods list of ShoppingMcTypeActivity: 1002 fetches the next page of the seller's
 * orders, 0 delivers a page (what ProductOrderListTask sends on success) and 1 a failed fetch.
 * Only the orders in the tab's status GlobalInfo.orderStatus are shown ("40" shows all).
 */
class McTypeHandler extends Handler {
	// orders per page, as in the seller's other order list
	private static final int PAGE_SIZE = 10;

	final ShoppingMcTypeActivity activity;

	McTypeHandler(ShoppingMcTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 1002:
			// an empty list (a new tab or a pull-down) starts again at page 1
			if (activity.orderItems.isEmpty()) {
				activity.pageNumber = 1;
				activity.loadedPages = 0;
				activity.refreshView.resetNoMoreData();
			} else {
				activity.pageNumber = activity.loadedPages + 1;
			}
			new ProductOrderListTask(this, "", ResponseCache.getUserId(), activity.pageNumber, PAGE_SIZE)
					.execute(new Integer[0]);
			break;
		case 0:
			List page = (List) msg.obj;
			activity.loadedPages = activity.pageNumber;
			if (page.size() < PAGE_SIZE) {
				activity.refreshView.setNoMoreData();
			}
			for (int i = 0; i < page.size(); i++) {
				OrderDetail order = (OrderDetail) page.get(i);
				if ("40".equals(GlobalInfo.orderStatus) || GlobalInfo.orderStatus.equals(order.getCreateTime())) {
					activity.orderItems.add(order);
				}
			}
			if (page.size() < 1 && activity.pageNumber > 1) {
				Toast.makeText(AppState.appContext, "没有更多数据了", Toast.LENGTH_LONG).show();
			}
			activity.orderAdapter = new OrderAdapter(AppState.appContext, activity.orderItems, "");
			activity.orderList.setAdapter(activity.orderAdapter);
			if (activity.orderItems.isEmpty()) {
				activity.refreshView.setVisibility(View.GONE);
				activity.emptyLayout.setVisibility(View.VISIBLE);
			} else {
				activity.refreshView.setVisibility(View.VISIBLE);
				activity.emptyLayout.setVisibility(View.GONE);
			}
			activity.refreshView.onHeaderRefreshComplete();
			activity.refreshView.onFooterRefreshComplete();
			break;
		case 1:
			activity.refreshView.onHeaderRefreshComplete();
			activity.refreshView.onFooterRefreshComplete();
			break;
		}
	}
}
