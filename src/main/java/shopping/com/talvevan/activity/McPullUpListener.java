package shopping.com.talvevan.activity;

import com.talvevan.view.FooterRefreshListener;
import com.talvevan.view.PullToRefreshView2;

class McPullUpListener implements FooterRefreshListener {
    final ShoppingMcActivity activity;

    McPullUpListener(ShoppingMcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView2 view) {
        // A footer pull posts 1002, which resets pageIndex to 1 and reloads.
        activity.handler.sendEmptyMessage(1002);
    }
}
