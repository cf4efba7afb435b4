/*
 * Connects the header pull gesture of MyBankCardActivity's list to its refreshHandler. It does no
 * loading itself; the message code is its only contribution.
 */
package activity.talvevan.com.talvevan;

import com.talvevan.view.HeaderRefreshListener;
import com.talvevan.view.PullToRefreshView2;

class BankCardRefreshListener implements HeaderRefreshListener {

	BankCardRefreshListener(MyBankCardActivity hostActivity) {
		activity = hostActivity;
	}

	final MyBankCardActivity activity;

	@Override
	public void onHeaderRefresh(PullToRefreshView2 view) {
		// A header pull sends 1002 to the activity's refreshHandler.
		activity.refreshHandler.sendEmptyMessage(1002);
	}

}
