/*
 * Turns a header pull on the product type list into message 1002, which resets to page 1 and
 * reloads it.
 */
package shopping.com.talvevan.activity;

import com.talvevan.view.HeaderRefreshListener;
import com.talvevan.view.PullToRefreshView2;

class TypeHeaderRefreshListener implements HeaderRefreshListener {

    final ShoppingTypeActivity activity;

    TypeHeaderRefreshListener(ShoppingTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView2 view) {
        // 下拉刷新
        activity.handler.sendEmptyMessage(1002);
    }
}
