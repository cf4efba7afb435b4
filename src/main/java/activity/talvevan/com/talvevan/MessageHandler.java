/*
 * Main-thread handler that drives MsgInfoListActivity's paged message list, sharing the host's
 * pageNumber and currentPage as paging state. Code 1002 reloads from page 1 and code 1001 requests
 * the next page. Each starts a MsgInfoListTask for 10 items that replies to refreshHandler. Code 0
 * carries the fetched list, and code 1 only stops the indicators. Codes 1003 and 1004 stop the
 * refresh and load-more indicators.
 */
package activity.talvevan.com.talvevan;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.talvevan.adapter.SimpleListAdapter;
import com.talvevan.task.MsgInfoListTask;
import com.talvevan.core.AppState;

import java.util.List;

class MessageHandler extends Handler {

	MessageHandler(MsgInfoListActivity hostActivity) {
		activity = hostActivity;
	}

	final MsgInfoListActivity activity;

	@SuppressWarnings("unchecked")
	public void dispatchMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Each result builds a new adapter, so the list shows only the latest page's items.
			activity.messages = (List) (msg.obj);
			if (activity.messages != null) {
				activity.messageAdapter = new SimpleListAdapter(
						AppState.appContext, activity.messages);
				activity.messageAdapter.notifyDataSetChanged();
				activity.messageList.setAdapter(activity.messageAdapter);
				// currentPage adds up the items received since the last reload. Example: pages of
				// 10 and then 4 give 14.
				activity.currentPage = activity.currentPage
						+ activity.messages.size();
			}

			// With nothing received since the last reload, the list is hidden and emptyText is
			// shown.
			if (activity.currentPage == 0) {
				activity.refreshView.setVisibility(View.GONE);
				activity.emptyText.setVisibility(View.VISIBLE);
			} else {
				activity.refreshView.setVisibility(View.VISIBLE);
				activity.emptyText.setVisibility(View.GONE);
				// An empty page disables load-more and steps pageNumber back, twice when above 1,
				// then sends 1001, which increments it again before fetching. Example: pageNumber
				// 3 becomes 1, then 1001 fetches page 2.
				if (activity.messages != null && activity.messages.size() < 10 && activity.messages.size() == 0) {
					activity.refreshView.disableLoadMore();
					if (activity.pageNumber > 1) {
						activity.pageNumber--;
					}
					activity.pageNumber--;
					activity.refreshHandler.sendEmptyMessage(1001);
					activity.refreshView.setVisibility(View.VISIBLE);
					activity.emptyText.setVisibility(View.GONE);
					Toast.makeText(AppState.appContext, "没有更多数据了！", Toast.LENGTH_LONG).show();
					}
				else if(activity.messages != null && activity.messages.size() < 10 && activity.messages.size() != 0){
					activity.refreshView.disableLoadMore();
					if (activity.pageNumber > 1) {
					activity.pageNumber--;

					}

				}

			}

			// Both indicators are stopped after every result, whichever gesture started the
			// request.
			activity.refreshHandler.sendEmptyMessage(1003);
			activity.refreshHandler.sendEmptyMessage(1004);
			break;
		case 1002:
			// 刷新
			activity.pageNumber = 1;
			// currentPage resets with pageNumber so the item count starts again from the first
			// page.
			activity.currentPage = 0;
			activity.refreshView.enableLoadMore();
			new MsgInfoListTask(true, AppState.phoneNumber,
					activity.pageNumber, 10,
					activity.refreshHandler).execute();
			break;
		case 1001:
			// pageNumber is incremented before the request, so the task asks for the page after
			// the last one.
			activity.pageNumber++;

			new MsgInfoListTask(true, AppState.phoneNumber,
					activity.pageNumber, 10,
					activity.refreshHandler).execute();
			break;
		case 1003:
			activity.refreshView.stopRefresh();
			break;
		case 1004:
			activity.refreshView.stopLoadMore();
			break;
		case 1:

			// Code 1 carries no data; it only ends both indicators.
			activity.refreshHandler.sendEmptyMessage(1003);
			activity.refreshHandler.sendEmptyMessage(1004);

			break;

		}

	}

}
