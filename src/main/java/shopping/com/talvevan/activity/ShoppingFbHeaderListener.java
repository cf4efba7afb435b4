package shopping.com.talvevan.activity;

import com.talvevan.view.HeaderRefreshListener;
import com.talvevan.view.PullToRefreshView2;

/**
 * Pulling the header sends 1002, which resets to page 1 and reloads.
 */
class ShoppingFbHeaderListener implements HeaderRefreshListener {
	
	final ShoppingFbActivity activity;

	ShoppingFbHeaderListener(ShoppingFbActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView2 view) {
		activity.handler.sendEmptyMessage(1002);
	}
	
}
