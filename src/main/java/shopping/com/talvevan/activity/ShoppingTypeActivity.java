/*
 * Pull-to-refresh list screen opened with "title" and "CategoryId" extras; its header and footer
 * listeners and TypeListHandler each receive this activity. initViews clears
 * AppState.isRefreshing, reads both extras, sets the heading, registers the listeners and posts
 * message 1002 to the handler. Leaving depends on AppState.hasMore. When it is false, the received
 * intent is retargeted at ShoppingMainActivity and started. When it is true, the screen returns
 * result code 0 and finishes.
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
import shopping.com.talvevan.order.ProductGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShoppingTypeActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout backLayout;
	private TextView titleView;

	PullToRefreshView2 refreshView;
	ListView productList;

	ProductGridAdapter adapter;
	TextView emptyView;
	
	// 类容器，用于接收经Intent传递的数据
	private Intent intent;
	
	String categoryId = "";
	String title = "";

	List products = new ArrayList();
	int pageNo=1;
	int dataCount=0;

	public void initViews() {
		AppState.isRefreshing = false;
				
		// 初始化类容器
		intent = new Intent();
		intent = this.getIntent();
		
		backLayout = (RelativeLayout) findViewById(R.id.head_back);
		backLayout.setOnClickListener(this);
		
		// 请求的参数	
		title = intent.getStringExtra("title");
		categoryId = intent.getStringExtra("CategoryId");
		titleView = (TextView) findViewById(R.id.head_title);	
		// The launching intent needs a non-null "title" extra; an empty one falls back to the
		// generic heading.
		if(title.equals(""))
			titleView.setText("商品列表");
		else
			titleView.setText(title);

		refreshView = (PullToRefreshView2) findViewById(R.id.pull_to_refresh_view);
		refreshView.setOnFooterRefreshListener(new TypeFooterLoadListener(this));
		refreshView.setOnHeaderRefreshListener(new TypeHeaderRefreshListener(this));
		productList = (ListView) findViewById(R.id.item_result_list);
		emptyView = (TextView) findViewById(R.id.empty);
		
		// handler is assigned by its field initializer during construction, so it is already set
		// here despite being declared later.
		handler.sendEmptyMessage(1002);
	}
	
	Handler handler = new TypeListHandler(this);

	@Override
	public void onClick(View view) {
		if (CommonUtils.allowClick()) {
			if (view == backLayout) {
				if(!AppState.hasMore){
					intent.setClass(AppState.appContext, ShoppingMainActivity.class);
					// The header button uses startActivityAnimated, while the back key path below
					// uses startActivitySlide for the same target.
					CommonUtils.startActivityAnimated(intent);
				} else {
					setResult(0, intent);
					finish();
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 初始化画面、变量等
		setContentView(R.layout.shopping_sj);
		AppState.appContext = this;
		AppState.currentActivity = this;
		AppState.recentItems.add(this);
		AppState.currentActivityName = "ShoppingTypeActivity";
		// 初始化界面控件
		initViews();
	}

	@Override
	protected void onDestroy() {
		MemoryCache.clear();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 检测到手机返回键被按下时，跳转至主画面或结束本画面
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			if(!AppState.hasMore){
				intent.setClass(AppState.appContext, ShoppingMainActivity.class);
				CommonUtils.startActivitySlide(intent);
			} else {
				setResult(0, intent);
				finish();
			}
		}
		return false;
	}
	
	@Override
	protected void onRestart(){
		super.onRestart();
		// Restores the shared AppState references, which the other screens here overwrite in their
		// onCreate.
		AppState.appContext = this;
		AppState.currentActivity = this;
	}
}
