package shopping.com.talvevan.activity;

import com.talvevan.view.HeaderRefreshListener;
import com.talvevan.view.PullToRefreshView2;

class McPullUpListener implements HeaderRefreshListener {
    final ShoppingMcActivity activity;

    McPullUpListener(ShoppingMcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView2 view) {
        // A header pull posts 1002, which resets pageIndex to 1 and reloads.
        activity.handler.sendEmptyMessage(1002);
    }
}
