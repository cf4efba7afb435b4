/*
 * Drives paged loading of the product grid, filtered by category or by title. Messages 1001 and
 * 1002 advance or reset pageNo and start a ProductListTask for ten items. Message 0 carries a page
 * list in obj to merge, and message 1 marks a failed load. Both 0 and 1 finish by sending 1003 and
 * 1004, which stop the header and footer spinners.
 */
package shopping.com.talvevan.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talvevan.core.AppState;

import java.util.List;

import shopping.com.talvevan.order.ProductGridAdapter;
import shopping.com.talvevan.task.ProductListTask;

class TypeListHandler extends Handler {

    final ShoppingTypeActivity activity;

    TypeListHandler(ShoppingTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message message) {
        switch (message.what) {
            case 0:
                if (((List<?>) message.obj).size() < 1) {
                    Toast.makeText(AppState.appContext, "没有更多数据了", Toast.LENGTH_LONG).show();
                }
                // Page 1 replaces the list, later pages are appended, and the adapter is rebuilt
                // over the whole list each time.
                if (activity.pageNo == 1) {
                    activity.products.clear();
                    activity.dataCount = 0;
                }
                activity.products.addAll((List) message.obj);
                if (activity.products != null) {
                    activity.adapter = new ProductGridAdapter(AppState.appContext, activity.products, "");
                    activity.adapter.notifyDataSetChanged();
                    activity.productList.setAdapter(activity.adapter);
                    if (activity.pageNo > 1) {
                        // Keeps the view near the first row of the newest page: pageNo 2 selects
                        // row 11.
                        activity.productList.setSelection((activity.pageNo - 1) * 10 + 1);
                    }
                    // dataCount grows by the full list size each time (10, then 10 + 20 = 30 over
                    // two full pages); below, it is only tested against zero.
                    activity.dataCount += activity.products.size();
                }

                // An empty result hides the refresh view and shows the empty view, with no text
                // set here.
                if (activity.dataCount == 0) {
                    activity.refreshView.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                } else {
                    activity.refreshView.setVisibility(View.VISIBLE);
                    activity.emptyView.setVisibility(View.GONE);

                    if (activity.products.size() < 10
                            && activity.products.size() == 0) {
                        activity.refreshView.setNoMoreData();
                        if (activity.pageNo > 1) {
                            // When reached, pageNo drops by two on later pages and by one on page
                            // 1, and 1001 adds one back and reloads; pageNo 3 reloads page 2.
                            activity.pageNo--;
                        }
                        activity.pageNo--;
                        activity.handler.sendEmptyMessage(1001);
                        activity.refreshView.setVisibility(View.VISIBLE);
                        activity.emptyView.setVisibility(View.GONE);
                        Toast.makeText(AppState.appContext, "没有更多数据了！",
                                Toast.LENGTH_LONG).show();
                    } else if (((List<?>) message.obj).size() < 10
                            && activity.products.size() != 0) {
                        // Fewer than ten new items marks the end and steps pageNo back, so a
                        // 4-item page 3 leaves pageNo at 2.
                        activity.refreshView.setNoMoreData();
                        if (activity.pageNo > 1) {
                            activity.pageNo--;
                        }
                    }
                }

                activity.handler.sendEmptyMessage(1003);
                activity.handler.sendEmptyMessage(1004);
                break;
            case 1:
                // Undoes the increment from 1001, so pageNo still names the last loaded page; page
                // 1 stays at 1.
                if (activity.pageNo > 1) {
                    activity.pageNo--;
                }
                activity.handler.sendEmptyMessage(1003);
                activity.handler.sendEmptyMessage(1004);
                break;
            case 1001:
                // 上拉刷新
                activity.pageNo++;
                // An empty categoryId means a title search, with the title as the fourth argument;
                // otherwise the category id is the third argument and the title is left empty.
                if ("".equals(activity.categoryId)) {
                    new ProductListTask("02", "", "",
                            activity.title, activity.pageNo, 10,
                            activity.handler, "").execute();
                } else {
                    new ProductListTask("02", "", activity.categoryId,
                            "", activity.pageNo, 10,
                            activity.handler, "").execute();
                }

                break;
            case 1002:
                // 下拉加载
                activity.pageNo = 1;
                // Clears any earlier no-more-data state so footer loading works again after a
                // reset.
                activity.refreshView.resetNoMoreData();
                if ("".equals(activity.categoryId)) {
                    new ProductListTask("02", "", "",
                            activity.title, activity.pageNo, 10,
                            activity.handler, "").execute();
                } else {
                    new ProductListTask("02", "", activity.categoryId,
                            "", activity.pageNo, 10,
                            activity.handler, "").execute();
                }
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
