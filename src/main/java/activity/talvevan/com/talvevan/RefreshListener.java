package activity.talvevan.com.talvevan;

import com.talvevan.view.HeaderRefreshListener;
import com.talvevan.view.PullToRefreshView2;

class RefreshListener implements HeaderRefreshListener {

	RefreshListener(MsgInfoListActivity hostActivity) {
		activity = hostActivity;
	}

	final MsgInfoListActivity activity;

	@Override
	public void onHeaderRefresh(PullToRefreshView2 view) {
		// A header pull sends 1002, which MessageHandler handles as a reload from page 1.
		activity.refreshHandler.sendEmptyMessage(1002);
	}

}
