package activity.talvevan.com.talvevan;

import com.talvevan.model.ResponseCache;
import com.talvevan.task.UserInfoTask;
import com.talvevan.view.PullToZoomScrollViewEx;

/**
 * The personal centre's pull on its header: when the pull ends, the user's account is fetched
 * again (UserInfoTask) and shown through the activity's handler, as MainRefreshListener does for
 * the home. Pull progress is ignored.
 */
class PullZoomListener implements PullToZoomScrollViewEx.OnPullZoomListener {
	final GrzxActivity activity;

	PullZoomListener(GrzxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullZooming(int newScrollValue) {
	}

	@Override
	public void onPullZoomEnd() {
		// Only with a logged-in user, whose id the request carries.
		if (ResponseCache.transactionLog != null) {
			new UserInfoTask(activity.uiHandler).execute();
		}
	}
}
