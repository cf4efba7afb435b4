/*
 * Shows the orders sold by the user in a pull-to-refresh list. initViews wires the header and
 * footer listeners and then posts message 1002 to McMessageHandler. Both the back row and the back
 * key finish with RESULT_CANCELED, passing back the Intent this activity was started with.
 */
package shopping.com.talvevan.activity;

import activity.talvevan.com.talvevan.BaseActivity;
import activity.talvevan.com.talvevan.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.view.PullToRefreshView2;

import java.util.ArrayList;
import java.util.List;

import shopping.com.talvevan.order.OrderAdapter;
import shopping.com.talvevan.image.MemoryCache;

public class ShoppingMcActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout backLayout;

	// 标题
	private TextView titleText;
	// 意图
	private Intent intent;

	PullToRefreshView2 refreshView;

	ListView listView;
	OrderAdapter adapter;
	List dataList = new ArrayList();
	TextView emptyText;

	/**
	 * Paging state starts at page 1 with no items counted.
	 */
	int pageIndex = 1;
	int itemCount = 0;

	Handler handler = new McMessageHandler(this);

	/**
	 * 初始化view
	 * 
	 */
	public void initViews() {

		intent = new Intent();
		// Replaces the fresh Intent with the launching one, which setResult returns on back.
		intent = getIntent();

		backLayout = (RelativeLayout) findViewById(R.id.top_title_back_rl);
		backLayout.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.top_title_name_tv);
		titleText.setText("我卖出的");

		// 下拉刷新、上拉加载
		refreshView = (PullToRefreshView2) findViewById(R.id.id_main_ptr);
		refreshView.setOnFooterRefreshListener(new McPullDownListener(this));
		refreshView.setOnHeaderRefreshListener(new McPullUpListener(this));

		listView = (ListView) findViewById(R.id.id_fragment_shopping_order_lv);
		emptyText = (TextView) findViewById(R.id.id_fragment_shopping_order_empty_tv);

		// Posted last, after the list and empty-text views are assigned.
		handler.sendEmptyMessage(1002);

	}

	/**
	 * 点击返回
	 * 
	 */
	@Override
	public void onClick(View v) {

		if (!CommonUtils.canClick()) {
			return;
		} else {
			if (v == backLayout) {
				setResult(Activity.RESULT_CANCELED, intent);
				finish();
			}

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_buy_sell);
		AppState.appContext = this;
		AppState.currentActivity = this;
		AppState.currentActivityName = "ShoppingMcActivity";
		initViews();

	}

	@Override
	protected void onDestroy() {

		// 释放内存
		MemoryCache.clear();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back press finishes the screen; every key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			setResult(Activity.RESULT_CANCELED, intent);
			finish();
		}
		return false;
	}

	@Override
	protected void onRestart() {

		super.onRestart();
		// Points the shared globals back at this screen after another activity has been in front.
		AppState.currentActivity = this;
		AppState.appContext = this;
	}
}
