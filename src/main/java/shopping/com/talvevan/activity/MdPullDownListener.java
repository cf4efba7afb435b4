package shopping.com.talvevan.activity;

import com.talvevan.view.FooterRefreshListener;
import com.talvevan.view.PullToRefreshView2;

class MdPullDownListener implements FooterRefreshListener {
    final ShoppingMdActivity activity;

    MdPullDownListener(ShoppingMdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView2 view) {
        // A footer pull posts 1001, which advances pageIndex and loads the next page.
        activity.handler.sendEmptyMessage(1001);
    }
}
