/*
 * Shows a pull-to-refresh list of records with a toolbar and a side context menu whose entries
 * come from the parallel strings and ints arrays. onCreate builds the toolbar, then the menu, then
 * the list. It titles the toolbar from AppState.unreadCount, which also serves as the selected
 * menu index. Loading is driven by messages posted to OrderListHandler: the list setup and every
 * menu choice post HEADER_REFRESH, and the pull listeners are built with this activity.
 */
package activity.talvevan.com.talvevan;
import activity.talvevan.com.talvevan.R;

import activity.talvevan.com.mylibrary.ContextMenuDialogFragment;
import activity.talvevan.com.mylibrary.MenuObject;
import activity.talvevan.com.mylibrary.MenuParams;
import activity.talvevan.com.mylibrary.interfaces.OnMenuItemClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvevan.adapter.RecordAdapter;
import com.talvevan.adapter.TransactionAdapter;
import com.talvevan.adapter.TransferRecordAdapter;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;
import com.talvevan.view.PullToRefreshView2;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 *
 */
public class OrderListActivity extends ActionBarActivity implements OnMenuItemClickListener{
	/**
	 * 上啦加载handler标志
	 */
	private static final int FOOTER_REFRESH = 1001;
	/**
	 * The four codes are distinct message ids, so each refresh request and each completion can be
	 * told apart in the handler.
	 */
	private static final int FOOTER_REFRESH_OK = 1003;
	/**
	 * 下拉刷新handler标志
	 */
	private static final int HEADER_REFRESH = 1002;
	private static final int HEADER_REFRESH_OK = 1004;
	/**
	 * 界面控件
	 */
	TextView no_result_tv;
	PullToRefreshView2 pullToRefreshView;
	ListView listView;
	/**
	 * 界面控件的数据集
	 */
	List beans3;
	RecordAdapter adapter3;
	TransactionAdapter adapter1;
	TransferRecordAdapter adapter2;
	/**
	 * 动态 加载标题与对应标题的图片
	 */
	public String[] strings = {"", "消费记录", "转账还款", "转入记录", "转出记录", "圈存记录"};
    /**
     * Runs parallel to strings: menu entry i takes strings[i] as its title and ints[i] as its
     * icon, so both arrays must keep the same length. Entry 0 has an empty title.
     */
    public int[] ints = {R.drawable.system_menu,R.drawable.local_hotel, R.drawable.local_shopping, R.drawable.gift_label, R.drawable.location, R.drawable.transfer};
	/**
	 * 侧边栏数据集
	 */
	public List menuObjects = new ArrayList<>();

	/**
	 * listViewData
	 */
	List beans1 = new ArrayList<>();
	List beans2 = new ArrayList<>();
	/**
	 * fragmentManager,侧边菜单栏
	 */
	private FragmentManager fragmentManager;
	private DialogFragment mMenuDialogFragment;
	/**
	 * tollBar标题
	 */
	private TextView mToolBarTextView;
	/**
	 * listView的分页页数
	 */
	int pageNum = 1;
	/**
	 * pageNum starts at 1 and count at 0, and both return to these values whenever a menu entry is
	 * chosen.
	 */
	int count = 0;
	/**
	 * 意图/Handler
	 */
	private Intent intent;
	/**
	 * Created during field initialisation with this activity, before onCreate runs.
	 */
	Handler handler = new OrderListHandler(this);

	/**
	 * 自定义侧边栏菜单功能，初始化菜单字段
     */
	private List getMenuObjects() {
		// Appends to menuObjects without clearing it, so callers must clear the list first or the
		// entries are duplicated.
		for(int i = 0;i < strings.length;i++){
			MenuObject menuObject = new MenuObject(strings[i]);
			menuObject.setResource(ints[i]);
			menuObjects.add(menuObject);
		}
		return menuObjects;
	}

	/**
	 * 布局初始化
	 */
	private void inintListView(){
		intent = new Intent();
		pullToRefreshView = (PullToRefreshView2) findViewById(R.id.pull_refresh_view);
		pullToRefreshView.setOnFooterRefreshListener(new OrderListLoadMoreListener(this));
		pullToRefreshView.setOnHeaderRefreshListener(new OrderListRefreshListener(this));
		listView = (ListView) findViewById(R.id.lv_order);
		no_result_tv = (TextView) findViewById(R.id.no_result_tv);
		// Posting only queues the message, which is handled after onCreate returns, so the title
		// set at the end of onCreate is already in place.
		handler.sendEmptyMessage(HEADER_REFRESH);
	}

	/**
	 * 侧边菜单初始化
     */
	private void initMenuFragment() {
		MenuParams menuParams = new MenuParams();
		menuParams.setMenuWidth((int) getResources().getDimension(R.dimen.tool_bar_height));
		// Clears the list so that a repeated call does not double the menu entries.
		if(menuObjects.size() > 0){
			menuObjects.clear();
		}
		menuParams.setMenuObjects(getMenuObjects());
		menuParams.setCloseOnTouch(false);
		mMenuDialogFragment = ContextMenuDialogFragment.newInstance(menuParams);
	}

	/**
	 * toolBar初始化
     */
	private void initToolbar() {
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		mToolBarTextView = (TextView) findViewById(R.id.text_view_to_change);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
		mToolbar.setNavigationOnClickListener(new OrderListHomeClickListener(this));
		// A default title, replaced at the end of onCreate.
		mToolBarTextView.setText(strings[1]);
	}

	/**
	 * 返回时依次关闭侧边栏、活动
     */
	@Override
	public void onBackPressed() {
		// The first back press closes an open side menu; only a press with no menu showing
		// finishes the activity.
		if (mMenuDialogFragment != null && mMenuDialogFragment.isAdded()) {
			mMenuDialogFragment.dismiss();
		} else {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		AppState.appContext = this;
		AppState.currentActivity = this;
		AppState.recentItems.add(this);
		fragmentManager = getSupportFragmentManager();
		initToolbar();
		initMenuFragment();
		inintListView();
		// AppState.unreadCount must lie between 0 and 5; a value outside that range throws
		// ArrayIndexOutOfBoundsException, and 0 leaves the title empty.
		mToolBarTextView.setText(strings[AppState.unreadCount]);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}


	/**
	 * 系统返回触发
     */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens BbmMainActivity, and the method returns false without calling
		// super.onKeyDown.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
			intent.setClass(AppState.appContext, BbmMainActivity.class);
			CommonUtils.startActivitySlide(intent);
		}
		return false;
	}

	/**
	 * 绑定侧边栏回调
     */
	@Override
	public void onMenuItemClick(View clickedView, int position) {
		// Entry 0 keeps the current title but still stores 0 in AppState.unreadCount, resets
		// paging and reloads.
		if(position!=0){
			mToolBarTextView.setText(strings[position]);
		}
		count = 0;
		pageNum = 1;
		AppState.unreadCount = position;
		handler.sendEmptyMessage(HEADER_REFRESH);
	}

	/**
	 * 处理侧边栏
     */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_settings:
			// The menu is shown only when no fragment with this tag exists, which prevents a
			// second copy on repeated taps.
			if(fragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG) == null){
				mMenuDialogFragment.show(fragmentManager, ContextMenuDialogFragment.TAG);
			}
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
