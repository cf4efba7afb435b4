/*
 * Connects the footer pull gesture of MyBankCardActivity's list to its refreshHandler. It does no
 * loading itself; the message code is its only contribution.
 */
package activity.talvevan.com.talvevan;

import com.talvevan.view.FooterRefreshListener;
import com.talvevan.view.PullToRefreshView2;

class BankCardLoadMoreListener implements FooterRefreshListener {

	BankCardLoadMoreListener(MyBankCardActivity hostActivity) {
		activity = hostActivity;
	}

	final MyBankCardActivity activity;

	@Override
	public void onFooterRefresh(PullToRefreshView2 view) {
		// A footer pull sends 1001 to the activity's refreshHandler.
		activity.refreshHandler.sendEmptyMessage(1001);
	}

}
