/*
 * Turns a header pull on the favourites list into message 1002, which reloads from page 1.
 */
package shopping.com.talvevan.activity;

import com.talvevan.view.PullToRefreshView2;

class HeaderRefreshListener implements com.talvevan.view.HeaderRefreshListener {

    final ShoppingScActivity activity;

    HeaderRefreshListener(ShoppingScActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView2 view) {
        // 下拉刷新
        activity.handler.sendEmptyMessage(1002);
    }
}
