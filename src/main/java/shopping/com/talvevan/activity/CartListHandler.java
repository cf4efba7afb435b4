/*
 * Applies cart updates on the handler's thread. What 2000 shows the total string from the row
 * handlers in yuan, 3000 calls initViews, and 0 installs a newly loaded cart list. Other codes do
 * nothing. super.dispatchMessage is not called, so handleMessage and posted Runnables are not run
 * here.
 */
package shopping.com.talvevan.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

class CartListHandler extends Handler {

	CartListHandler(ShoppingCarListActivity shoppingcarlistactivity) {
		super();
		activity = shoppingcarlistactivity;
	}

	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {

		case 2000:
			activity.pendingData = (String) msg.obj;
			activity.totalPriceView.setText((new StringBuilder()).append(
					CommonUtils.formatCentsToYuan(activity.pendingData))
					.append(" 元").toString());
			break;

		case 3000:
			activity.initViews();
			break;

		case 0:
			activity.cartItems = (List) msg.obj;
			// A non-empty list gets a new CartListAdapter with status "01" and
			// activity.messageHandler. An empty list only toggles visibility and leaves any
			// earlier adapter in place.
			if (activity.cartItems.size() > 0) {
				activity.bottomBar.setVisibility(View.GONE);
				activity.emptyLayout.setVisibility(View.VISIBLE);
				activity.deleteButton.setVisibility(View.VISIBLE);
				activity.cartAdapter = new CartListAdapter(activity, AppState.appContext, activity.cartItems, "01", activity.messageHandler);
				activity.cartAdapter.notifyDataSetChanged();
				activity.cartListView.setAdapter(activity.cartAdapter);
			}else{
				activity.bottomBar.setVisibility(View.VISIBLE);
				activity.emptyLayout.setVisibility(View.GONE);
			}
			
		}

	}

	final ShoppingCarListActivity activity;
}
