/*
 * Lists the items the user has published, in a pull-to-refresh list. onCreate records this screen
 * in AppState's static pointers and recent list. initViews then binds the header and list views,
 * hands this activity to the header and footer refresh listeners, and posts message 1002 to
 * ShoppingFbHandler to start loading. The back button and the back key both open
 * ShoppingMainActivity with a slide transition, and onDestroy empties the shared MemoryCache.
 */
package shopping.com.talvevan.activity;
import activity.talvevan.com.talvevan.R;

import activity.talvevan.com.talvevan.BaseActivity;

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

import shopping.com.talvevan.image.MemoryCache;
import shopping.com.talvevan.order.CartItemAdapter2;

/**
 * 我发布的Activity
 *
 */
public class ShoppingFbActivity extends BaseActivity implements View.OnClickListener {

	// header
	private RelativeLayout backLayout;
	private TextView titleView;

	private Intent intent;

	// 下拉列表
	PullToRefreshView2 refreshView;
	ListView listView;
	CartItemAdapter2 adapter;
	TextView emptyView;

	// 商品列表数据
	List items = new ArrayList();
	// 加载页面
	int pageIndex = 1;
	int pendingCount = 0;

	public void initViews() {

		// One Intent is reused by the back button and the back key; each path retargets it with
		// setClass before starting ShoppingMainActivity.
		intent = new Intent();

		backLayout = (RelativeLayout) findViewById(R.id.titlebar_back_layout);
		backLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.nav_title);
		titleView.setText("我发布的");

		// 下拉
		refreshView = (PullToRefreshView2) findViewById(R.id.refresh_view);
		refreshView.setOnFooterRefreshListener(new ShoppingFbFooterListener(ShoppingFbActivity.this));
		refreshView.setOnHeaderRefreshListener(new ShoppingFbHeaderListener(ShoppingFbActivity.this));
		// listview
		listView = (ListView) findViewById(R.id.listView);
		emptyView = (TextView) findViewById(R.id.empty_list_view);
		// Field initializers run before onCreate, so handler is already built when this message is
		// posted from initViews.
		handler.sendEmptyMessage(1002);

	}

	Handler handler = new ShoppingFbHandler(this);

	@Override
	public void onClick(View view) {

		// Clicks are acted on only when CommonUtils.allowClick returns true; otherwise the tap is
		// ignored.
		if (CommonUtils.allowClick()) {
			if (view == backLayout) {
				intent.setClass(AppState.appContext, ShoppingMainActivity.class);
				CommonUtils.startActivitySlide(intent);
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_fb_activity);
		// AppState holds static pointers to the current screen. onResume sets both again,
		// since another screen may have replaced them while this one was paused.
		AppState.appContext = ShoppingFbActivity.this;
		AppState.currentActivity = ShoppingFbActivity.this;
		AppState.recentItems.add(ShoppingFbActivity.this);

		initViews();

	}

	// 清空图片缓存
	@Override
	protected void onDestroy() {
		// The static MemoryCache is emptied before super.onDestroy tears the activity down.
		MemoryCache.clear();
		super.onDestroy();
	}

	/**
	 * 覆写返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			intent.setClass(AppState.appContext, ShoppingMainActivity.class);
			CommonUtils.startActivitySlide(intent);
		}
		// Returns false without calling super, so the key event is reported as unhandled whether
		// or not it was the back key.
		return false;
	}

	@Override
	protected void onRestart() {

		super.onRestart();

	}

	@Override
	protected void onResume() {
		super.onResume();
		AppState.appContext = ShoppingFbActivity.this;
		AppState.currentActivity = ShoppingFbActivity.this;
	}

}
