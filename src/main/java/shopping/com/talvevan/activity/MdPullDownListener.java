package shopping.com.talvevan.activity;

import com.talvevan.view.HeaderRefreshListener;
import com.talvevan.view.PullToRefreshView2;

class MdPullDownListener implements HeaderRefreshListener {
    final ShoppingMdActivity activity;

    MdPullDownListener(ShoppingMdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView2 view) {
        // A header pull posts 1001, which advances pageIndex and loads the next page.
        activity.handler.sendEmptyMessage(1001);
    }
}
