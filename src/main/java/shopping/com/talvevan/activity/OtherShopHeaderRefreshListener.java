package shopping.com.talvevan.activity;

import com.talvevan.view.HeaderRefreshListener;
import com.talvevan.view.PullToRefreshView2;

/**
 * Pulling down on the shop page asks the handler (code 1002) for the shop's goods again.
 */
class OtherShopHeaderRefreshListener implements HeaderRefreshListener {

	final OtherShopActivity activity;

	OtherShopHeaderRefreshListener(OtherShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView2 view) {
		activity.dataList = new java.util.ArrayList();
		activity.handler.sendEmptyMessage(1002);
	}
}
