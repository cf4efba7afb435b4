package activity.talvevan.com.talvevan;

import com.talvevan.view.FooterRefreshListener;
import com.talvevan.view.PullToRefreshView2;

class RefreshListener implements FooterRefreshListener {

	RefreshListener(MsgInfoListActivity hostActivity) {
		activity = hostActivity;
	}

	final MsgInfoListActivity activity;

	@Override
	public void onFooterRefresh(PullToRefreshView2 view) {
		// A footer pull sends 1002, which MessageHandler handles as a reload from page 1.
		activity.refreshHandler.sendEmptyMessage(1002);
	}

}
