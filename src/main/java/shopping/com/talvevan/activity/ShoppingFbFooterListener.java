package shopping.com.talvevan.activity;

import com.talvevan.view.FooterRefreshListener;
import com.talvevan.view.PullToRefreshView2;

/**
 * Pulling the footer sends 1001, which loads the next page in ShoppingFbHandler.
 */
class ShoppingFbFooterListener implements FooterRefreshListener {
	
	final ShoppingFbActivity activity;

	ShoppingFbFooterListener(ShoppingFbActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView2 view) {
		activity.handler.sendEmptyMessage(1001);
	}
	
}
