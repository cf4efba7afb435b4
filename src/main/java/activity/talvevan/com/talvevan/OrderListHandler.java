/*
 * Drives a paged list screen through messages. It requests pages with background tasks, appends
 * each returned page to the current tab's list, rebuilds the adapter and updates the
 * pull-to-refresh view. AppState.unreadCount picks the tab on every message: 1 uses beans1 with
 * order tasks, 2 uses beans2 with transfer-record tasks, 3 and 4 share beans3 with balance-record
 * tasks of type "01" or "02", and 5 only shows the empty view. Code 1002 refreshes from page 1,
 * 1001 loads the next page, 0 takes a returned List, 1 handles a failed load, and 1003 and 1004
 * end the animations.
 */
package activity.talvevan.com.talvevan;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talvevan.adapter.RecordAdapter;
import com.talvevan.adapter.TransactionAdapter;
import com.talvevan.adapter.TransferRecordAdapter;
import com.talvevan.model.ResponseCache;
import com.talvevan.task.BalanceRecordListTask;
import com.talvevan.task.OrderListTask;
import com.talvevan.task.TransferRecordTask;
import com.talvevan.core.AppState;

import java.util.ArrayList;
import java.util.List;

class OrderListHandler extends Handler {

	/**
	 * Built with Handler's no-argument constructor, so messages run on the looper of the thread
	 * that creates it, which must be the UI thread because every case touches views.
	 */
	OrderListHandler(OrderListActivity activity) {

		this.activity = activity;
	}

	/**
	 * The handler keeps no state of its own: the lists, adapters, pageNum, count and views all
	 * live on this activity.
	 */
	private final OrderListActivity activity;

	/**
	 * Overriding dispatchMessage replaces Handler's usual routing to a message callback or
	 * handleMessage, so every message is handled here.
	 */
	@SuppressWarnings("unchecked")
	public void dispatchMessage(Message msg) {
		
		switch (msg.what) {
		// msg.obj must be a List, since each tab block casts it without a check. The tab blocks
		// are separate ifs on distinct values, so at most one runs.
		case 0:
			if (AppState.unreadCount == 1) {
				// An empty page still runs the rest of the block, so this toast is followed by the
				// adapter rebuild and the end-of-data checks.
				if (((List) msg.obj).size() < 1)
					Toast.makeText(AppState.appContext, "没有更多数据了", Toast.LENGTH_LONG)
							.show();
				activity.beans1.addAll((List) msg.obj);
				if (activity.beans1 != null) {
					// A new adapter is built over the whole accumulated list on each page, and
					// setAdapter scrolls the list back to the top.
					activity.adapter1 = new TransactionAdapter(
							AppState.appContext, activity.beans1,"");
					activity.adapter1.notifyDataSetChanged();
					activity.listView.setAdapter(activity.adapter1);
					// Selection moves to the first row of the newest page. With 10 rows per page,
					// pageNum 3 selects position 1 + 10 * 2 = 21.
					if (activity.pageNum > 1)
						activity.listView
								.setSelection(1 + 10 * (activity.pageNum - 1));
					// count grows by the full list size, not just the new page: two pages of 10
					// give 10, then 10 + 20 = 30. It stays 0 only when the list was empty at every
					// reply since the last refresh.
					activity.count += activity.beans1.size();
				}
				if (activity.count == 0) {
					activity.pullToRefreshView.setVisibility(View.GONE);
					activity.no_result_tv.setVisibility(View.VISIBLE);
				} else {
					activity.pullToRefreshView.setVisibility(View.VISIBLE);
					activity.no_result_tv.setVisibility(View.GONE);
					// This branch is taken only for an empty list. pageNum drops by two when above
					// 1, or by one otherwise, and 1001 then adds one back before requesting. So
					// pageNum 3 becomes 1 and page 2 is asked for, while pageNum 1 becomes 0 and
					// page 1 is asked for again.
					if (activity.beans1.size() < 10
							&& activity.beans1.size() == 0) {
						// 不加载了
						activity.pullToRefreshView.setNoMoreData();
						if (activity.pageNum > 1)
							activity.pageNum--;
						activity.pageNum--;
						activity.handler.sendEmptyMessage(1001);
						activity.pullToRefreshView.setVisibility(View.VISIBLE);
						activity.no_result_tv.setVisibility(View.GONE);
						Toast.makeText(AppState.appContext, "没有更多数据了！", Toast.LENGTH_LONG)
								.show();
					} else if (activity.beans1.size() < 10
							&& activity.beans1.size() != 0) {
						// A page of 1 to 9 items is treated as the last one: load-more is turned
						// off, and pageNum steps back by one when above 1, so a later 1001 asks
						// for the same page number again.
						activity.pullToRefreshView.setNoMoreData();
						if (activity.pageNum > 1)
							activity.pageNum--;
					}
				}
			}
			// Same flow as tab 1, with beans2 and a TransferRecordAdapter.
			if (AppState.unreadCount == 2) {
				if (((List) msg.obj).size() < 1)
					Toast.makeText(AppState.appContext, "没有更多数据了", Toast.LENGTH_LONG)
							.show();
				activity.beans2.addAll((List) msg.obj);
				if (activity.beans2 != null) {
					activity.adapter2 = new TransferRecordAdapter(
							AppState.appContext, activity.beans2,"");
					activity.adapter2.notifyDataSetChanged();
					activity.listView.setAdapter(activity.adapter2);
					if (activity.pageNum > 1)
						activity.listView
								.setSelection(1 + 10 * (activity.pageNum - 1));
					activity.count += activity.beans2.size();
				}
				if (activity.count == 0) {
					activity.pullToRefreshView.setVisibility(View.GONE);
					activity.no_result_tv.setVisibility(View.VISIBLE);
				} else {
					activity.pullToRefreshView.setVisibility(View.VISIBLE);
					activity.no_result_tv.setVisibility(View.GONE);
					if (activity.beans2.size() < 10
							&& activity.beans2.size() == 0) {
						// 不加载了
						activity.pullToRefreshView.setNoMoreData();
						if (activity.pageNum > 1)
							activity.pageNum--;
						activity.pageNum--;
						activity.handler.sendEmptyMessage(1001);
						activity.pullToRefreshView.setVisibility(View.VISIBLE);
						activity.no_result_tv.setVisibility(View.GONE);
						Toast.makeText(AppState.appContext, "没有更多数据了！", Toast.LENGTH_LONG)
								.show();
					} else if (activity.beans2.size() < 10
							&& activity.beans2.size() != 0) {
						activity.pullToRefreshView.setNoMoreData();
						if (activity.pageNum > 1)
							activity.pageNum--;
					}
				}
			}
			// Tabs 3 and 4 both append to beans3 and replace adapter3. They differ only in the
			// type code, "01" or "02", given to RecordAdapter.
			if (AppState.unreadCount == 3) {
				if (((List) msg.obj).size() < 1)
					Toast.makeText(AppState.appContext, "没有更多数据了", Toast.LENGTH_LONG)
							.show();
				activity.beans3.addAll((List) msg.obj);
				if (activity.beans3 != null) {
					activity.adapter3 = new RecordAdapter(
							AppState.appContext, activity.beans3,"01");
					activity.adapter3.notifyDataSetChanged();
					activity.listView.setAdapter(activity.adapter3);
					if (activity.pageNum > 1)
						activity.listView
								.setSelection(1 + 10 * (activity.pageNum - 1));
					activity.count += activity.beans3.size();
				}
				if (activity.count == 0) {
					activity.pullToRefreshView.setVisibility(View.GONE);
					activity.no_result_tv.setVisibility(View.VISIBLE);
				} else {
					activity.pullToRefreshView.setVisibility(View.VISIBLE);
					activity.no_result_tv.setVisibility(View.GONE);
					if (activity.beans3.size() < 10
							&& activity.beans3.size() == 0) {
						// 不加载了
						activity.pullToRefreshView.setNoMoreData();
						if (activity.pageNum > 1)
							activity.pageNum--;
						activity.pageNum--;
						activity.handler.sendEmptyMessage(1001);
						activity.pullToRefreshView.setVisibility(View.VISIBLE);
						activity.no_result_tv.setVisibility(View.GONE);
						Toast.makeText(AppState.appContext, "没有更多数据了！", Toast.LENGTH_LONG)
								.show();
					} else if (activity.beans3.size() < 10
							&& activity.beans3.size() != 0) {
						activity.pullToRefreshView.setNoMoreData();
						if (activity.pageNum > 1)
							activity.pageNum--;
					}
				}
			}
			if (AppState.unreadCount == 4) {
				if (((List) msg.obj).size() < 1)
					Toast.makeText(AppState.appContext, "没有更多数据了", Toast.LENGTH_LONG)
							.show();
				activity.beans3.addAll((List) msg.obj);
				if (activity.beans3 != null) {
					activity.adapter3 = new RecordAdapter(
							AppState.appContext, activity.beans3,"02");
					activity.adapter3.notifyDataSetChanged();
					activity.listView.setAdapter(activity.adapter3);
					if (activity.pageNum > 1)
						activity.listView
								.setSelection(1 + 10 * (activity.pageNum - 1));
					activity.count += activity.beans3.size();
				}
				if (activity.count == 0) {
					activity.pullToRefreshView.setVisibility(View.GONE);
					activity.no_result_tv.setVisibility(View.VISIBLE);
				} else {
					activity.pullToRefreshView.setVisibility(View.VISIBLE);
					activity.no_result_tv.setVisibility(View.GONE);
					if (activity.beans3.size() < 10
							&& activity.beans3.size() == 0) {
						// 不加载了
						activity.pullToRefreshView.setNoMoreData();
						if (activity.pageNum > 1)
							activity.pageNum--;
						activity.pageNum--;
						activity.handler.sendEmptyMessage(1001);
						activity.pullToRefreshView.setVisibility(View.VISIBLE);
						activity.no_result_tv.setVisibility(View.GONE);
						Toast.makeText(AppState.appContext, "没有更多数据了！", Toast.LENGTH_LONG)
								.show();
					} else if (activity.beans3.size() < 10
							&& activity.beans3.size() != 0) {
						activity.pullToRefreshView.setNoMoreData();
						if (activity.pageNum > 1)
							activity.pageNum--;
					}
				}
			}
			// Tab 5 never loads data and only shows the no-result text.
			if (AppState.unreadCount == 5) {
				activity.pullToRefreshView.setVisibility(View.GONE);
				activity.no_result_tv.setVisibility(View.VISIBLE);
			}
			// Both finish messages are queued after every reply, because the handler does not
			// track whether a pull-to-refresh or a load-more started the request.
			activity.handler.sendEmptyMessage(1003);
			activity.handler.sendEmptyMessage(1004);
			break;
		// A failed load steps pageNum back, so the next load asks for that page again, and stops the
		// animations; the lists are unchanged.
		case 1:
			// A failed first page leaves pageNum at 1 rather than 0.
			if (activity.pageNum > 1)
				activity.pageNum--;
			activity.handler.sendEmptyMessage(1003);
			activity.handler.sendEmptyMessage(1004);
			break;
		// Load-more raises pageNum before the request, so the page asked for follows the last one
		// loaded, and case 1 lowers it again on failure. The 10 passed is the same rows-per-page
		// figure the case 0 checks rely on.
		case 1001:
			if (AppState.unreadCount == 1) {
				activity.pageNum++;
				new OrderListTask(true,
						ResponseCache.getUserId(), activity.pageNum,
						10, activity.handler).execute(new Integer[0]);
			}
			if (AppState.unreadCount == 2) {
				activity.pageNum++;
				new TransferRecordTask(true,
						activity.pageNum, 10, "10", activity.handler)
						.execute(new Integer[0]);
			}
			if (AppState.unreadCount == 3) {
				activity.pageNum++;
				new BalanceRecordListTask(true,
						AppState.phoneNumber, "01", activity.pageNum, 10,
						activity.handler).execute(new Integer[0]);
			}
			if (AppState.unreadCount == 4) {
				activity.pageNum++;
				new BalanceRecordListTask(true,
						AppState.phoneNumber, "02", activity.pageNum, 10,
						activity.handler).execute(new Integer[0]);
			}
			if (AppState.unreadCount == 5) {
				activity.pullToRefreshView.setVisibility(View.GONE);
				activity.no_result_tv.setVisibility(View.VISIBLE);
			}
			break;
		case 1002:
			// Page 1, a zero count and a cleared no-more-data state are set before the request, so a
			// refresh can load more again and an empty first page shows the empty view.
			activity.pageNum = 1;
			activity.count = 0;
			activity.pullToRefreshView.resetNoMoreData();
			// Only the selected tab's list is replaced with an empty one; the other lists are not
			// touched here.
			if (AppState.unreadCount == 1) {
				activity.beans1 = new ArrayList();
				new OrderListTask(true,
						ResponseCache.getUserId(), activity.pageNum,
						10, activity.handler).execute(new Integer[0]);
			}
			if (AppState.unreadCount == 2) {
				activity.beans2 = new ArrayList();
				new TransferRecordTask(true,
						activity.pageNum, 10, "10", activity.handler)
						.execute(new Integer[0]);
			}
			if (AppState.unreadCount == 3) {
				activity.beans3 = new ArrayList();
				new BalanceRecordListTask(true,
						AppState.phoneNumber, "01", activity.pageNum, 10,
						activity.handler).execute(new Integer[0]);
			}
			if (AppState.unreadCount == 4) {
				activity.beans3 = new ArrayList();
				new BalanceRecordListTask(true,
						AppState.phoneNumber, "02", activity.pageNum, 10,
						activity.handler).execute(new Integer[0]);
			}
			if (AppState.unreadCount == 5) {
				activity.pullToRefreshView.setVisibility(View.GONE);
				activity.no_result_tv.setVisibility(View.VISIBLE);
			}
			break;
		// Cases 0 and 1 send 1003 and 1004, which only stop the pull-to-refresh view's animations.
		case 1003:
			activity.pullToRefreshView.finishRefresh();
			break;
		case 1004:
			activity.pullToRefreshView.finishLoadMore();
			break;
		default:
			break;
		}

	}
}
