package shopping.com.talvevan.activity;

import android.os.Handler;
import android.os.Message;

import com.talvevan.core.AppState;
import com.talvevan.utils.GlobalInfo;

import java.util.List;

import shopping.com.talvevan.model.ShopInfo;
import shopping.com.talvevan.order.ProductGridAdapter;
import shopping.com.talvevan.task.QueryShopTask;

/**
 * Drives another seller's shop page. 1000: the shop (QueryShopTask) fills the header. 0: the
 * shop's goods arrived; they are shown in the grid ("all") and, in the chosen order, in the list.
 * 1: the query failed. 1002: the goods are asked for again (sort or filter changed, pull down);
 * 1003/1004 stop the header and footer spinners.
 */
class OtherShopHandler extends Handler {

	final OtherShopActivity activity;

	OtherShopHandler(OtherShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message message) {
		switch (message.what) {
		case 1000:
			activity.shopInfo = (ShopInfo) message.obj;
			activity.titleView.setText(activity.shopInfo.getShopName());
			activity.pageTitleView.setText(activity.shopInfo.getShopName());
			activity.titleText.setText(activity.shopInfo.getShopName());
			activity.saleCountView.setText(activity.shopInfo.getRating());
			activity.fansCountView.setText(activity.shopInfo.getFollowers());
			break;
		case 0:
			if (activity.sortHelper == null) {
				activity.sortHelper = new OtherShopSortHelper();
			}
			activity.sortHelper.setGoods((List) message.obj);
			activity.dataList = activity.sortHelper.sorted(activity.sortType);
			activity.gridView.setAdapter(new ProductGridAdapter(AppState.appContext,
					activity.sortHelper.sorted("10"), ""));
			activity.listAdapter = new ProductGridAdapter(AppState.appContext, activity.dataList, "");
			activity.listView.setAdapter(activity.listAdapter);
			// The shop's goods come in one reply: there is no further page.
			activity.refreshView.setNoMoreData();
			sendEmptyMessage(1003);
			sendEmptyMessage(1004);
			break;
		case 1:
			sendEmptyMessage(1003);
			sendEmptyMessage(1004);
			break;
		case 1002:
			activity.refreshView.resetNoMoreData();
			new QueryShopTask(this, GlobalInfo.shopId, false, true).execute();
			break;
		case 1003:
			activity.refreshView.onHeaderRefreshComplete();
			break;
		case 1004:
			activity.refreshView.onFooterRefreshComplete();
			break;
		}
	}
}
