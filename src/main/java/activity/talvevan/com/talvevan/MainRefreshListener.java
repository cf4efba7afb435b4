/*
 * Lets a pull-zoom on BbmMainActivity refresh customer data. The end of a pull is routed to
 * onScrollFinished, which runs only when ResponseCache.transactionLog is set; it then turns
 * AppState.isSoundOn off and starts a CustomerInfoTask that reports to the activity's handler.
 */
package activity.talvevan.com.talvevan;

import com.talvevan.model.ResponseCache;
import com.talvevan.task.CustomerInfoTask;
import com.talvevan.core.AppState;
import com.talvevan.view.PullToZoomScrollViewEx;
import com.talvevan.view.ScrollCallback;

class MainRefreshListener implements ScrollCallback, PullToZoomScrollViewEx.OnPullZoomListener {
	final BbmMainActivity activity;

	MainRefreshListener(BbmMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollFinished() {
		if (ResponseCache.transactionLog != null) {
			AppState.isSoundOn = false;
			CustomerInfoTask task = new CustomerInfoTask(activity.handler);
			task.execute(new Integer[0]);
		}
	}

	/**
	 * Pull progress is ignored.
	 */
	@Override
	public void onScrollProgress(int progress) {
	}

	// The header's pull reports reach the two callbacks above.
	@Override
	public void onPullZooming(int newScrollValue) {
		onScrollProgress(newScrollValue);
	}

	@Override
	public void onPullZoomEnd() {
		onScrollFinished();
	}
}
