/*
 * Message list screen built around a PullToRefreshView2. A header pull and a footer pull each get
 * a listener that holds this activity. The first load is started by sending message 1002 to
 * MessageHandler right after the views are bound. Both the back button and the back key start
 * BbmMainActivity through CommonUtils.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.adapter.SimpleListAdapter;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.view.PullToRefreshView2;

import java.util.List;

public class MsgInfoListActivity extends BaseActivity implements OnClickListener {
	/**
	 * Built with this activity during field initialization, before onCreate runs, so it already
	 * exists when onCreate sends the first message.
	 */
	Handler refreshHandler = new MessageHandler(MsgInfoListActivity.this);
	/**
	 * Static, so all instances share it; initViews replaces it each time a screen is created.
	 */
	private static Intent navIntent;
	private RelativeLayout backLayout;
	TextView emptyText;
	List messages;
	SimpleListAdapter messageAdapter;
	ListView messageList;
	PullToRefreshView2 refreshView;
	int pageNumber = 1, currentPage;

	/**
	 * init layout
	 */
	public void initViews() {
		navIntent = new Intent();
		((TextView) findViewById(R.id.nav_title)).setText("消息中心");
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(this);
		emptyText = (TextView) findViewById(R.id.message_empty_label);
		messageList = (ListView) findViewById(R.id.ListView01);
		refreshView = (PullToRefreshView2) findViewById(R.id.refresh_view);
		refreshView.setOnFooterRefreshListener(new LoadMoreListener(this));
		refreshView.setOnHeaderRefreshListener(new RefreshListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * button click event
	 * 
	 * @param v button view
	 */
	@Override
	public void onClick(View v) {
		// When allowClick returns false the tap is ignored.
		if (CommonUtils.allowClick()) {
			if (v == backLayout) {
				navIntent.setClass(AppState.appContext, BbmMainActivity.class);
				CommonUtils.startActivitySlide(navIntent);
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.messages);
		AppState.appContext = MsgInfoListActivity.this;
		AppState.currentActivity = MsgInfoListActivity.this;

		if (savedInstanceState != null) {
			CommonUtils.logDebug("savedInstanceState != null");
			CommonUtils.touchUserPrefs();
		}
		
		initViews();
		// Message 1002 is sent only after initViews, so every view field is assigned before the
		// handler can process it.
		refreshHandler.sendEmptyMessage(1002);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Back starts the main screen instead of finishing this one, reusing the Intent made
			// in initViews.
			navIntent.setClass(AppState.appContext, BbmMainActivity.class);
			CommonUtils.startActivitySlide(navIntent);
		}

		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppState.appContext = MsgInfoListActivity.this;
		AppState.currentActivity = MsgInfoListActivity.this;
	}
}
