/*
 * Drives paging for ShoppingMcActivity's order list, whose requests pass the user id as the task's
 * third argument and an empty second one. Pull listeners and this handler post fetch codes. Each
 * fetch code moves or resets pageIndex and starts a ProductOrderListTask for 10 rows, whose result
 * returns here as code 0 or 1. Each result posts 1003 and 1004, so whichever pull began the load
 * has its spinner closed.
 */
package shopping.com.talvevan.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;
import com.talvevan.core.AppState;
import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.order.OrderAdapter;
import shopping.com.talvevan.task.ProductOrderListTask;

import java.util.List;

class McMessageHandler extends Handler {
    final ShoppingMcActivity activity;

    McMessageHandler(ShoppingMcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // 0 delivers a fetched page, 1 (failed) steps the page back and ends both refresh
        // spinners, 1001 fetches the next page, 1002 restarts at page 1, and 1003/1004 finish the
        // header/footer refresh.
        switch (msg.what) {
            case 0:
                // An empty page shows a toast and marks the view as having no more data. Rows
                // already shown stay unless this was page 1.
                if (((List) msg.obj).size() < 1) {
                    Toast.makeText(AppState.appContext, "没有更多数据了", Toast.LENGTH_LONG).show();
                    activity.refreshView.setNoMoreData();
                }
                // Page one replaces the rows and later pages are appended, so itemCount is the
                // total shown, not the size of the last page.
                if (activity.pageIndex == 1) {
                    activity.dataList.clear();
                }
                activity.dataList.addAll((List) msg.obj);
                activity.itemCount = activity.dataList.size();
                if (activity.dataList != null) {
                    // A new OrderAdapter is built over the whole dataList on every page, so the
                    // list is rebound rather than appended in place.
                    activity.adapter = new OrderAdapter(AppState.appContext, activity.dataList, "");
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.setAdapter(activity.adapter);
                    if (activity.pageIndex > 1) {
                        // Scrolls to just past the earlier pages: on page 3 the selection is (3 -
                        // 1) * 10 + 1 = 21.
                        activity.listView.setSelection((activity.pageIndex - 1) * 10 + 1);
                    }
                }
                // With no rows at all, the pull view is hidden and the empty-state text is shown
                // instead.
                if (activity.itemCount == 0) {
                    activity.refreshView.setVisibility(View.GONE);
                    activity.emptyText.setVisibility(View.VISIBLE);
                    activity.emptyText.setText("您还没有卖出商品");
                } else {
                    activity.refreshView.setVisibility(View.VISIBLE);
                    activity.emptyText.setVisibility(View.GONE);
                    if ((activity.dataList.size() < 10) && (activity.dataList.size() == 0)) {
                        activity.refreshView.setNoMoreData();
                        // 当前没有更多数据取回了，计数器回退，再取一次
                        if (activity.pageIndex > 1) {
                            activity.pageIndex--;
                        }
                        activity.pageIndex--;

                        activity.handler.sendEmptyMessage(1001);
                        activity.refreshView.setVisibility(View.VISIBLE);
                        activity.emptyText.setVisibility(View.GONE);
                        Toast.makeText(AppState.appContext, "没有更多数据了！",
                                Toast.LENGTH_LONG).show();
                    } else if ((((List) msg.obj).size() < 10) && (activity.dataList.size() != 0)) {
                        activity.refreshView.setNoMoreData();
                        // 当前没有更多数据取回了，计数器回退
                        if (activity.pageIndex > 1) {
                            activity.pageIndex--;
                        }
                    }

                }
                // Both completions are posted because the handler does not track whether the
                // header or the footer started the load.
                activity.handler.sendEmptyMessage(1003);
                activity.handler.sendEmptyMessage(1004);
                break;
            case 1:
                // On failure the counter steps back, so a retry requests the same page, and it
                // never drops below 1.
                if (activity.pageIndex > 1) {
                    activity.pageIndex--;
                }
                activity.handler.sendEmptyMessage(1003);
                activity.handler.sendEmptyMessage(1004);
                break;
            case 1001:
                // The increment comes before the request, so pageIndex names the page being
                // fetched when code 0 arrives.
                activity.pageIndex++;
                new ProductOrderListTask(activity.handler, "", ResponseCache.transactionLog.getUserId(), activity.pageIndex, 10)
                        .execute(new Integer[0]);
                break;
            case 1002:
                activity.pageIndex = 1;
                // Re-enables footer loading that an earlier short or empty page turned off.
                activity.refreshView.resetNoMoreData();
                new ProductOrderListTask(activity.handler,
                        "", ResponseCache.transactionLog.getUserId(), activity.pageIndex, 10)
                        .execute(new Integer[0]);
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
