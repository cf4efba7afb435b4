/*
 * Runs the paged bank-card list of MyBankCardActivity. Message 1002 reloads from page 1 and 1001
 * asks for the next page, each through a BankCardListTask of 10 cards that replies to
 * activity.refreshHandler with 0 (the list in obj) or 5 (failure). Those replies, and message 1,
 * post 1003 and 1004 to end the footer and header refresh indicators.
 */
package activity.talvevan.com.talvevan;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talvevan.adapter.SelectRecordAdapter;
import com.talvevan.model.ResponseCache;
import com.talvevan.task.BankCardListTask;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import java.util.List;

class BankCardHandler extends Handler {
	final MyBankCardActivity activity;

	BankCardHandler(MyBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message message) {
		switch (message.what) {
		case 0:
			// A null obj keeps the old adapter and totalPages as they were.
			activity.cards = (List) message.obj;

			if (activity.cards != null) {
				// Each page gets a new adapter holding only its own cards, while totalPages sums
				// the card counts, e.g. 10 and then 13 after pages of 10 and 3 cards.
				activity.cardAdapter = new SelectRecordAdapter(AppState.appContext,
						activity.cards, MyBankCardActivity.navIntent);
				activity.cardAdapter.notifyDataSetChanged();
				activity.cardList.setAdapter(activity.cardAdapter);
				activity.totalPages = activity.totalPages
						+ activity.cards.size();
			}

			// Zero means no card has arrived since the last 1002 reset, so the empty text replaces
			// the list.
			if (activity.totalPages == 0) {

				activity.refreshView.setVisibility(View.GONE);
				activity.emptyText.setVisibility(View.VISIBLE);
			} else {
				activity.refreshView.setVisibility(View.VISIBLE);
				activity.emptyText.setVisibility(View.GONE);

				// Fewer than a full page came back: no more data to load
				if (activity.cards != null && activity.cards.size() < 10) {
	                // For an empty page, pageIndex drops by two when above 1, and the 1001 posted
	                // below adds one back and fetches again, e.g. 3 becomes 1 and then 2.
	                if (activity.cards.size() == 0) {

	                    activity.refreshView.disableLoadMore();
	                    
	                    if (activity.pageIndex > 1)
	                        activity.pageIndex--;
	                    
	                    activity.pageIndex--;
	                    
		                activity.refreshHandler.sendEmptyMessage(1001);
		                
						activity.refreshView.setVisibility(View.VISIBLE);
						activity.emptyText.setVisibility(View.GONE);
						
		                Toast.makeText(AppState.appContext, "没有更多数据了！", Toast.LENGTH_SHORT).show();
		                
		    
	                } else {

	                    activity.refreshView.disableLoadMore();
	                    
	                    if (activity.pageIndex > 1)
	                        activity.pageIndex--;
	                    
	                }
				}
			}

			activity.refreshHandler
					.sendEmptyMessage(1003);
			activity.refreshHandler
					.sendEmptyMessage(1004);

			break;


		case 1:
			activity.refreshHandler
					.sendEmptyMessage(1003);
			activity.refreshHandler
					.sendEmptyMessage(1004);

			break;

		case 5:
			// A failure steps pageIndex back, so the next load asks for that page again, stops both
			// spinners and shows the alert.
			if (activity.pageIndex > 1)
				activity.pageIndex--;
			activity.refreshHandler.sendEmptyMessage(1003);
			activity.refreshHandler.sendEmptyMessage(1004);
			CommonUtils.showAlertDialog(1, "提示",
					"获取银行卡列表失败", "确定");
			break;

		case 1002:
			// A reload restarts the count and turns load-more back on after a short page turned it
			// off; ResponseCache.transactionLog must be set, since its user id is read.
			activity.pageIndex = 1;
			activity.totalPages = 0;
			activity.refreshView.enableLoadMore();
			new BankCardListTask(true, ResponseCache.transactionLog.getUserId(), activity.pageIndex,
					10, activity.refreshHandler).execute(new Integer[0]);
			break;
		case 1001:
			// Raised before the request; a short page or a failure steps it back.
			activity.pageIndex++;
			new BankCardListTask(true, ResponseCache.transactionLog.getUserId(), activity.pageIndex,
					10, activity.refreshHandler).execute(new Integer[0]);
			break;
		case 1003:
			activity.refreshView.onFooterRefreshComplete();
			break;

		case 1004:
			activity.refreshView.onHeaderRefreshComplete();
			break;

		}
	}
}
