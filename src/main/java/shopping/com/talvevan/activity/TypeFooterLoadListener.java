/*
 * Turns a footer pull on the product type list into message 1001, which advances pageNo and
 * requests the next page of ten.
 */
package shopping.com.talvevan.activity;

import com.talvevan.view.FooterRefreshListener;
import com.talvevan.view.PullToRefreshView2;

class TypeFooterLoadListener implements FooterRefreshListener {

    final ShoppingTypeActivity activity;

    TypeFooterLoadListener(ShoppingTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView2 view) {
        // 上拉刷新
        activity.handler.sendEmptyMessage(1001);
    }
}
