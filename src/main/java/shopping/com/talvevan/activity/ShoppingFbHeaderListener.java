package shopping.com.talvevan.activity;

import com.talvevan.view.FooterRefreshListener;
import com.talvevan.view.PullToRefreshView2;

/**
 * Pulling the footer sends 1002, which resets to page 1 and reloads.
 */
class ShoppingFbHeaderListener implements FooterRefreshListener {
	
	final ShoppingFbActivity activity;

	ShoppingFbHeaderListener(ShoppingFbActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView2 view) {
		activity.handler.sendEmptyMessage(1002);
	}
	
}
