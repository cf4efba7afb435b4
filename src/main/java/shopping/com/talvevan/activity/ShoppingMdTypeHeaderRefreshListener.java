package shopping.com.talvevan.activity;

import com.talvevan.view.HeaderRefreshListener;
import com.talvevan.view.PullToRefreshView2;

class ShoppingMdTypeHeaderRefreshListener implements HeaderRefreshListener {
	final ShoppingMdTypeActivity activity;

	ShoppingMdTypeHeaderRefreshListener(ShoppingMdTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView2 view) {
		// A header pull reloads the list from page 1.
		activity.handler.sendEmptyMessage(1002);
	}
}
