package activity.talvevan.com.talvevan;

import com.talvevan.view.HeaderRefreshListener;
import com.talvevan.view.PullToRefreshView2;

class OrderListRefreshListener implements HeaderRefreshListener {
	final OrderListActivity activity;

	OrderListRefreshListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView2 view) {
		// A pull from the header posts message 1002, a reload from page 1, to the activity's handler.
		activity.handler
				.sendEmptyMessage(1002);
	}
}
