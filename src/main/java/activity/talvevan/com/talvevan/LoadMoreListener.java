package activity.talvevan.com.talvevan;

import com.talvevan.view.FooterRefreshListener;
import com.talvevan.view.PullToRefreshView2;

class LoadMoreListener implements FooterRefreshListener {

	LoadMoreListener(MsgInfoListActivity hostActivity) {
		activity = hostActivity;
	}

	final MsgInfoListActivity activity;

	@Override
	public void onFooterRefresh(PullToRefreshView2 view) {
		// A footer pull sends 1001, which MessageHandler handles by fetching the next page.
		activity.refreshHandler.sendEmptyMessage(1001);
	}

}
