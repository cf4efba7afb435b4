/*
 * Drives paged loading of the favourites list. Messages 1002 and 1001 reset or advance pageNo and
 * start a FavoritesListTask for ten items. Message 0 carries a page list in obj, which is merged
 * into favorites and may step pageNo back. Message 1 marks a failed load. Both 0 and 1 finish by
 * sending 1003 and 1004, which stop the header and footer spinners.
 */
package shopping.com.talvevan.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talvevan.core.AppState;

import java.util.List;

import shopping.com.talvevan.order.FavoriteListAdapter;
import shopping.com.talvevan.task.FavoritesListTask;

class FavoriteListHandler extends Handler {

    final ShoppingScActivity activity;

    FavoriteListHandler(ShoppingScActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message message) {
        switch (message.what) {
            case 0:
                // An empty page shows a toast and stops further footer loads, but the merge below
                // still runs.
                if (((List<?>) message.obj).size() < 1) {
                    Toast.makeText(AppState.appContext, "亲!没有更多数据了", Toast.LENGTH_LONG).show();
                    activity.refreshView.setNoMoreData();

                }
                // Page 1 replaces the items and later pages are appended. The adapter is rebuilt
                // over the whole list each time.
                if (activity.pageNo == 1) {
                    activity.favorites.clear();
                    activity.dataCount = 0;
                }
                activity.favorites.addAll((List) message.obj);
                if (activity.favorites != null) {
                    activity.adapter = new FavoriteListAdapter(AppState.appContext, activity.favorites, "03");
                    activity.adapter.notifyDataSetChanged();
                    activity.favoriteList.setAdapter(activity.adapter);
                    if (activity.pageNo > 1) {
                        // Scrolls near the first row of the newest page; with ten per page, pageNo
                        // 3 selects row 21.
                        activity.favoriteList.setSelection((activity.pageNo - 1) * 10 + 1);
                    }
                    // dataCount adds the whole list size each time, so page 1 of 10 then page 2 of
                    // 10 gives 10 + 20 = 30; below, it is only compared with zero.
                    activity.dataCount += activity.favorites.size();
                }

                if (activity.dataCount == 0) {
                    activity.refreshView.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.emptyView.setText("你还没有收藏商品");
                } else {
                    activity.refreshView.setVisibility(View.VISIBLE);
                    activity.emptyView.setVisibility(View.GONE);

                    if (activity.favorites.size() < 10
                            && activity.favorites.size() == 0) {
                        activity.refreshView.setNoMoreData();
                        // When reached, this steps pageNo back twice on later pages, and 1001 then
                        // adds one and reloads; pageNo 3 becomes 1 here, then 2 is requested.
                        if (activity.pageNo > 1) {
                            activity.pageNo--;
                        }
                        activity.pageNo--;
                        activity.handler.sendEmptyMessage(1001);
                        activity.refreshView.setVisibility(View.VISIBLE);
                        activity.emptyView.setVisibility(View.GONE);
                        Toast.makeText(AppState.appContext, "没有更多数据了！",
                                Toast.LENGTH_LONG).show();
                    } else if (((List<?>) message.obj).size() < 10
                            && ((List<?>) message.obj).size() != 0) {
                        // A page of 1 to 9 items marks the end and steps pageNo back, so a 4-item
                        // page 3 leaves pageNo at 2.
                        activity.refreshView.setNoMoreData();
                        if (activity.pageNo > 1) {
                            activity.pageNo--;
                        }
                    }
                }

                // Both spinners are stopped whatever the outcome, since either pull may have
                // started this load.
                activity.handler.sendEmptyMessage(1003);
                activity.handler.sendEmptyMessage(1004);
                break;
            // On failure the page steps back so the next load asks for it again, the spinners
            // are stopped, and the list keeps what it had.
            case 1:
                if (activity.pageNo > 1) {
                    activity.pageNo--;
                }
                activity.handler.sendEmptyMessage(1003);
                activity.handler.sendEmptyMessage(1004);
                break;
            case 1001:
                // 上拉刷新
                activity.pageNo++;
                // pageNo is advanced before the request so the task asks for the next page; the
                // result message then decides whether it stays.
                new FavoritesListTask(activity.pageNo, 10, activity.handler).execute();
                break;
            case 1002:
                // 下拉加载
                activity.pageNo = 1;
                // Clears the no-more-data state left by an earlier short or empty page so the
                // footer can load again.
                activity.refreshView.resetNoMoreData();
                new FavoritesListTask(activity.pageNo, 10, activity.handler).execute();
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
