/*
 * Runs the paged purchase list of ShoppingMdActivity. Its requests put the user id in the task's
 * second argument and leave the third empty. Codes 1001 and 1002 come from the pull listeners or
 * from this handler; they set pageIndex and launch a 10-row ProductOrderListTask. The task replies
 * with 0 for data or 1 for failure. Every reply ends by posting 1003 and 1004, which stop the
 * header and footer spinners.
 */
package shopping.com.talvevan.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;
import com.talvevan.core.AppState;
import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.order.OrderListAdapter2;
import shopping.com.talvevan.task.ProductOrderListTask;

import java.util.List;

class MdMessageHandler extends Handler {
    final ShoppingMdActivity activity;

    MdMessageHandler(ShoppingMdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // Message codes: 0 is a fetched page, 1 (failed) steps the page back and closes the
        // spinners, 1001 is the next page, 1002 is a restart at page 1, and 1003/1004 end the
        // header/footer refresh.
        switch (msg.what) {
            case 0:
                // No rows in the reply gives a toast and disables further footer loads. Earlier
                // pages stay in items unless pageIndex is 1.
                if (((List) msg.obj).size() < 1) {
                    Toast.makeText(AppState.appContext, "没有更多数据了", Toast.LENGTH_LONG).show();
                    activity.refreshView.setNoMoreData();
                }
                // Page 1 replaces the list and later pages are appended, so loadedCount counts every row shown so far.
                if (activity.pageIndex == 1) {
                    activity.items.clear();
                }
                activity.items.addAll((List) msg.obj);
                activity.loadedCount = activity.items.size();
                if (activity.items != null) {
                    // The adapter is recreated over all of items each time, so the ListView is
                    // rebound with every page.
                    activity.adapter = new OrderListAdapter2(AppState.appContext, activity.items, "");
                    activity.adapter.notifyDataSetChanged();
                    activity.listView.setAdapter(activity.adapter);
                    if (activity.pageIndex > 1) {
                        // Jumps past the rows of earlier pages. For page 2 that is (2 - 1) * 10 +
                        // 1 = 11.
                        activity.listView.setSelection((activity.pageIndex - 1) * 10 + 1);
                    }
                }
                // When nothing has been loaded, the empty message replaces the pull view.
                if (activity.loadedCount == 0) {
                    activity.refreshView.setVisibility(View.GONE);
                    activity.emptyText.setVisibility(View.VISIBLE);
                    activity.emptyText.setText("您还没有购买商品");
                } else {
                    activity.refreshView.setVisibility(View.VISIBLE);
                    activity.emptyText.setVisibility(View.GONE);
                    if ((activity.items.size() < 10) && (activity.items.size() == 0)) {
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
                    } else if ((((List) msg.obj).size() < 10) && (activity.items.size() != 0)) {
                        activity.refreshView.setNoMoreData();
                        // 当前没有更多数据取回了，计数器回退
                        if (activity.pageIndex > 1) {
                            activity.pageIndex--;
                        }
                    }

                }
                // Both spinner-stop codes go out, since either pull may have triggered this load.
                activity.handler.sendEmptyMessage(1003);
                activity.handler.sendEmptyMessage(1004);
                break;
            case 1:
                // A failed load rolls pageIndex back, but not below 1, so the same page is retried
                // next.
                if (activity.pageIndex > 1) {
                    activity.pageIndex--;
                }
                activity.handler.sendEmptyMessage(1003);
                activity.handler.sendEmptyMessage(1004);
                break;
            case 1001:
                // pageIndex is raised before the task starts, so it matches the page the reply
                // belongs to.
                activity.pageIndex++;
                new ProductOrderListTask(activity.handler, ResponseCache.transactionLog.getUserId(), "", activity.pageIndex, 10)
                        .execute(new Integer[0]);
                break;
            case 1002:
                activity.pageIndex = 1;
                // Clears the no-more-data mark left by a short page, so footer pulls load again
                // after a restart.
                activity.refreshView.resetNoMoreData();
                new ProductOrderListTask(activity.handler,
                        ResponseCache.transactionLog.getUserId(), "", activity.pageIndex, 10)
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
