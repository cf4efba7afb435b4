package activity.talvevan.com.talvevan;

import com.talvevan.view.HeaderRefreshListener;
import com.talvevan.view.PullToRefreshView2;

class LoadMoreListener implements HeaderRefreshListener {

	LoadMoreListener(MsgInfoListActivity hostActivity) {
		activity = hostActivity;
	}

	final MsgInfoListActivity activity;

	@Override
	public void onHeaderRefresh(PullToRefreshView2 view) {
		// A header pull sends 1001, which MessageHandler handles by fetching the next page.
		activity.refreshHandler.sendEmptyMessage(1001);
	}

}
