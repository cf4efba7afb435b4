package shopping.com.talvevan.activity;

import android.widget.Toast;

import com.talvevan.core.AppState;
import com.talvevan.view.FooterRefreshListener;
import com.talvevan.view.PullToRefreshView2;

/**
 * Pulling up at the bottom of the shop page: the shop's goods all came with the shop, so there is
 * nothing more to load; the spinner stops (code 1004).
 */
class OtherShopFooterRefreshListener implements FooterRefreshListener {

	final OtherShopActivity activity;

	OtherShopFooterRefreshListener(OtherShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView2 view) {
		Toast.makeText(AppState.appContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
		activity.handler.sendEmptyMessage(1004);
	}
}
