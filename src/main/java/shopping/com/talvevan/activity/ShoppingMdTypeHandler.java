package shopping.com.talvevan.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import com.talvevan.model.ResponseCache;
import com.talvevan.utils.GlobalInfo;

import shopping.com.talvevan.model.OrderDetail;
import shopping.com.talvevan.order.OrderAdapter;
import shopping.com.talvevan.task.ProductOrderListTask;

/**
 * Loads the bought orders page by page and shows those whose status is GlobalInfo.orderStatus
 * (the list reply carries each order's status where OrderDetail keeps its create time). Message
 * codes as in MdMessageHandler: 0 a fetched page, 1 a failed one, 1001 the next page, 1002 a
 * restart at page 1, 1003/1004 end the header/footer refresh.
 */
class ShoppingMdTypeHandler extends Handler {

	final ShoppingMdTypeActivity activity;

	ShoppingMdTypeHandler(ShoppingMdTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.pageState = 0;
			List page = (List) msg.obj;
			if (page.size() < 10) {
				activity.refreshView.setNoMoreData();
				if (activity.page > 1 && page.isEmpty()) {
					activity.page--;
					Toast.makeText(activity, "没有更多数据了", Toast.LENGTH_LONG).show();
				}
			}
			for (Object o : page) {
				if (GlobalInfo.orderStatus.equals(((OrderDetail) o).getCreateTime())) {
					activity.items.add(o);
				}
			}
			activity.adapter = new OrderAdapter(activity, activity.items, "");
			activity.listView.setAdapter(activity.adapter);
			if (activity.items.isEmpty()) {
				activity.refreshView.setVisibility(View.GONE);
				activity.listContainer.setVisibility(View.VISIBLE);
			} else {
				activity.refreshView.setVisibility(View.VISIBLE);
				activity.listContainer.setVisibility(View.GONE);
			}
			sendEmptyMessage(1003);
			sendEmptyMessage(1004);
			break;
		case 1:
			activity.pageState = 0;
			if (activity.page > 1) {
				activity.page--;
			}
			sendEmptyMessage(1003);
			sendEmptyMessage(1004);
			break;
		case 1001:
			activity.page++;
			load();
			break;
		case 1002:
			activity.page = 1;
			activity.items.clear();
			activity.refreshView.resetNoMoreData();
			load();
			break;
		case 1003:
			activity.refreshView.onHeaderRefreshComplete();
			break;
		case 1004:
			activity.refreshView.onFooterRefreshComplete();
			break;
		}
	}

	private void load() {
		activity.pageState = 1;
		new ProductOrderListTask(this, ResponseCache.transactionLog.getUserId(), "", activity.page, 10)
				.execute(new Integer[0]);
	}
}
