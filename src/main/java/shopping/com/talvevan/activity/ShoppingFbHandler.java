/*
 * Drives the paged list of products in ShoppingFbActivity, using its pageIndex, items, adapter and
 * views directly. Message 1001 loads the next page and 1002 reloads from page 1, each through a
 * ProductListTask of ten rows. Cases 0 and 1 take a returned list and a failed load, and both end
 * by sending 1003 and 1004 to stop the header and footer refresh animations.
 */
package shopping.com.talvevan.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talvevan.core.AppState;
import shopping.com.talvevan.order.CartItemAdapter2;
import shopping.com.talvevan.task.ProductListTask;

import java.util.List;

class ShoppingFbHandler extends Handler {
	
	final ShoppingFbActivity activity;

	ShoppingFbHandler(ShoppingFbActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 0:

			if (((List) msg.obj).size() < 1) {
				Toast.makeText(AppState.appContext, "没有更多数据了",
						Toast.LENGTH_LONG).show();
				activity.refreshView.disableLoadMore();
			}

			// On page 1 the old rows are dropped, so a header reload replaces the list instead of
			// appending to it.
			if (activity.pageIndex == 1) {
				activity.items.clear();
			}
			activity.items.addAll((List) msg.obj);
			
			activity.pendingCount = activity.items.size();

			if (activity.items != null) {
				activity.adapter = new CartItemAdapter2(
						AppState.appContext, activity.items, "");
				activity.adapter.notifyDataSetChanged();
				activity.listView.setAdapter(activity.adapter);
				activity.pendingCount = activity.pendingCount
						+ activity.items.size();
			}

			// pendingCount is zero here only when the list is empty, which shows the empty-state
			// text instead of the list.
			if (activity.pendingCount == 0) {
				activity.refreshView.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.emptyView.setText("您还没有发布商品");
			} else {
				activity.refreshView.setVisibility(View.VISIBLE);
				activity.emptyView.setVisibility(View.GONE);

				if (activity.items.size() < 10
						&& activity.items.size() == 0) {
					activity.refreshView.disableLoadMore();
					if (activity.pageIndex > 1) {
						activity.pageIndex--;
					}
					activity.pageIndex--;
					activity.handler.sendEmptyMessage(1001);
					activity.refreshView.setVisibility(View.VISIBLE);
					activity.emptyView.setVisibility(View.GONE);
					Toast.makeText(AppState.appContext, "没有更多数据了！",
							Toast.LENGTH_LONG).show();
				} else if (((List) msg.obj).size() < 10
						&& activity.items.size() != 0) {
					// A page of fewer than ten rows means the end was reached: loading more is
					// disabled and pageIndex steps back, e.g. from 3 to 2.
					activity.refreshView.disableLoadMore();
					if (activity.pageIndex > 1) {
						activity.pageIndex--;
					}
				}
			}

			activity.handler.sendEmptyMessage(1003);
			activity.handler.sendEmptyMessage(1004);
			break;
		case 1:
			// A failed load undoes the increment from 1001, so the next footer pull asks for the
			// same page again; page 1 is never lowered.
			if (activity.pageIndex > 1) {
				activity.pageIndex--;
			}
			activity.handler.sendEmptyMessage(1003);
			activity.handler.sendEmptyMessage(1004);
			break;
		case 1001:
			activity.pageIndex++;
			new ProductListTask("", com.talvevan.model.ResponseCache.transactionLog.getUserId(), "", "", activity.pageIndex, 10,
					activity.handler, "30").execute();
			break;
		case 1002:
			// Resetting to page 1 also re-enables load more, which case 0 may have disabled.
			activity.pageIndex = 1;
			activity.refreshView.enableLoadMore();
			new ProductListTask("", com.talvevan.model.ResponseCache.transactionLog.getUserId(), "", "", activity.pageIndex, 10,
					activity.handler, "30").execute();
			break;
		case 1003:
			activity.refreshView.onHeaderRefreshComplete();
			break;
		case 1004:
			activity.refreshView.onFooterRefreshComplete();
			break;
		default:
			break;
		}
	}

}
