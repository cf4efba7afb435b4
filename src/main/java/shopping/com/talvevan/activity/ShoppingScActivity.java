/*
 * Screen titled as a favorites list, built on a pull-to-refresh view whose footer and header
 * listeners and FavoriteListHandler each receive this activity. initViews binds the views,
 * registers both listeners and posts message 1002 to the handler. pageNo starts at 1 and dataCount
 * at 0, and both are package-private alongside the favorites list and the adapter. The back button
 * and the back key return result code 0 with the received intent and finish.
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
import shopping.com.talvevan.image.MemoryCache;
import shopping.com.talvevan.order.FavoriteListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShoppingScActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout backLayout;
	private TextView titleView;

	PullToRefreshView2 refreshView;
	ListView favoriteList;

	FavoriteListAdapter adapter;
	TextView emptyView;
	
	// 类容器，用于接收经Intent传递的数据
	private Intent intent;

	List favorites = new ArrayList();
	int pageNo=1;
	int dataCount=0;

	public void initViews() {
		// 初始化类容器
		intent = new Intent();
		intent = this.getIntent();

		backLayout = (RelativeLayout) findViewById(R.id.head_back);
		backLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.head_title);
		titleView.setText("收藏");

		refreshView = (PullToRefreshView2) findViewById(R.id.pull_to_refresh_view);
		refreshView.setOnFooterRefreshListener(new FooterLoadListener(this));
		refreshView.setOnHeaderRefreshListener(new HeaderRefreshListener(this));
		favoriteList = (ListView) findViewById(R.id.item_result_list);
		emptyView = (TextView) findViewById(R.id.empty);
		
		// The handler field's initializer has already run during construction, so it is non-null
		// here even though it is declared below.
		handler.sendEmptyMessage(1002);
	}
	
	Handler handler = new FavoriteListHandler(this);

	@Override
	public void onClick(View view) {
		if (CommonUtils.allowClick()) {
			if (view == backLayout) {
				setResult(0, intent);
				finish();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化画面、变量等
		setContentView(R.layout.shopping_sj);
		// shopping_sj is also ShoppingTypeActivity's layout, so both screens look up the same view
		// ids.
		AppState.appContext = this;
		AppState.currentActivity = this;
		AppState.recentItems.add(this);
		AppState.currentActivityName = "ShoppingScActivity";
		// 初始化界面控件
		initViews();
	}
	
	@Override
	protected void onRestart(){
		super.onRestart();
		// The other screens here assign these same AppState fields in onCreate, so a screen opened
		// on top may have replaced them. Restarting puts this one back.
		AppState.currentActivity = this;
		AppState.appContext = this;
	}

	@Override
	protected void onDestroy() {
		MemoryCache.clear();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 检测到手机返回键被按下时，结束本画面
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			setResult(0, intent);
			finish();
		}
		return false;
	}
}
