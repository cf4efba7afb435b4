package shopping.com.talvevan.activity;

import com.talvevan.view.HeaderRefreshListener;
import com.talvevan.view.PullToRefreshView2;

/**
 * Pulling the header sends 1001, which loads the next page in ShoppingFbHandler.
 */
class ShoppingFbFooterListener implements HeaderRefreshListener {
	
	final ShoppingFbActivity activity;

	ShoppingFbFooterListener(ShoppingFbActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView2 view) {
		activity.handler.sendEmptyMessage(1001);
	}
	
}
