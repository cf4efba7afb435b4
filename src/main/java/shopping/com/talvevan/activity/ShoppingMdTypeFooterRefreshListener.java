package shopping.com.talvevan.activity;

import com.talvevan.view.FooterRefreshListener;
import com.talvevan.view.PullToRefreshView2;

class ShoppingMdTypeFooterRefreshListener implements FooterRefreshListener {
	final ShoppingMdTypeActivity activity;

	ShoppingMdTypeFooterRefreshListener(ShoppingMdTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView2 view) {
		// A footer pull loads the next page.
		activity.handler.sendEmptyMessage(1001);
	}
}
