/*
 * Bank card list screen whose behavior depends on AppState.currentActivityName. When that is
 * "CashActivity", the add-card button is hidden and leaving returns result code 1000 to the
 * caller. Otherwise adding is allowed and leaving opens BbmMainActivity. The list is filled
 * through BankCardHandler, started with message 1002 after initViews, and through the header and
 * footer refresh listeners.
 */
package activity.talvevan.com.talvevan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.adapter.SelectRecordAdapter;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.view.PullToRefreshView2;

import java.util.List;

public class MyBankCardActivity extends BaseActivity implements OnClickListener {
	private RelativeLayout backLayout;
	/**
	 * Static, and set in initViews to the Intent that launched this activity, so setClass on the
	 * non-cash path changes that Intent object itself.
	 */
	static Intent navIntent;
	PullToRefreshView2 refreshView;
	ListView cardList;
	List cards;
	TextView emptyText;
	SelectRecordAdapter cardAdapter;
	/**
	 * Paging starts at page 1, with a page size of 100 held as a string.
	 */
	String pageSize = "100";
	int pageIndex = 1;
	int totalPages;
	Handler refreshHandler = new BankCardHandler(MyBankCardActivity.this);

	/**
	 * init layout
	 */
	public void initViews() {
		// Clears the shared addressDetail each time this screen's views are built.
		AppState.addressDetail = "";
		navIntent = new Intent();
		navIntent = this.getIntent();
		((TextView) findViewById(R.id.nav_title)).setText("银行卡列表");
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(this);
		emptyText = (TextView) findViewById(R.id.list_empty_label);
		cardList = (ListView) findViewById(R.id.ListView01);
		refreshView = (PullToRefreshView2) findViewById(R.id.refresh_view);
		refreshView.setOnFooterRefreshListener(new BankCardLoadMoreListener(this));
		refreshView.setOnHeaderRefreshListener(new BankCardRefreshListener(this));
		Button addCardButton = (Button) findViewById(R.id.add_bank_card);

		// equals is called on currentActivityName, so it must be non-null here and on both exit
		// paths.
		if (AppState.currentActivityName.equals("CashActivity")) {
			addCardButton.setVisibility(View.GONE);
		} else {
			addCardButton.setVisibility(View.VISIBLE);
		}

		// The add button always gets its listener, even while it is hidden.
		addCardButton.setOnClickListener(new AddCardListener(this));
	}

	/**
	 * button click event
	 * 
	 * @param v button view
	 */
	@Override
	public void onClick(View v) {
		if (CommonUtils.allowClick()) {
			if (v == backLayout) {
				if (AppState.currentActivityName.equals("CashActivity")) {
					// Returns result code 1000 with the launching Intent as data and finishes, so
					// control goes back to whichever activity started this one.
					setResult(1000, navIntent);
					finish();
				} else {
					navIntent.setClass(AppState.appContext, BbmMainActivity.class);
					CommonUtils.startActivitySlide(navIntent);
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bank_cards);
		AppState.appContext = MyBankCardActivity.this;
		AppState.currentActivity = MyBankCardActivity.this;

		if (savedInstanceState != null) {
			CommonUtils.logDebug("savedInstanceState != null");
			CommonUtils.touchUserPrefs();
		}
		initViews();
		// Sent after initViews, so the list, empty label and refresh view are assigned before the
		// handler runs.
		refreshHandler.sendEmptyMessage(1002);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Same two-way exit as the back button in onClick; the two paths should be kept alike.
			if (AppState.currentActivityName.equals("CashActivity")) {
				setResult(1000, navIntent);
				finish();
			} else {
				navIntent.setClass(AppState.appContext, BbmMainActivity.class);
				CommonUtils.startActivitySlide(navIntent);
			}
		}

		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppState.appContext = MyBankCardActivity.this;
		AppState.currentActivity = MyBankCardActivity.this;
	}
}
