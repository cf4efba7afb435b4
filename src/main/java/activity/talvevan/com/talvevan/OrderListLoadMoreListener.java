package activity.talvevan.com.talvevan;

import com.talvevan.view.FooterRefreshListener;
import com.talvevan.view.PullToRefreshView2;

class OrderListLoadMoreListener implements FooterRefreshListener {
	final OrderListActivity activity;
	
	OrderListLoadMoreListener(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView2 view) {
		// Reaching the footer posts message 1001, the next page, to the activity's handler.
		activity.handler
				.sendEmptyMessage(1001);
	}
}
