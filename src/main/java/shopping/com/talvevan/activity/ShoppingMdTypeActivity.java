/*
 * Lists purchased goods filtered by an order status that lives in the shared static
 * GlobalInfo.orderStatus, so the chosen filter outlasts this activity. initViews wires the views,
 * mirrors the stored status onto six radio buttons and queues message 1002 on a
 * ShoppingMdTypeHandler built with this activity; each radio click writes its status back to
 * GlobalInfo, replaces items and queues the same message. The pull-to-refresh header and footer
 * listeners also get this activity. The list, adapter, items, page and pageState fields are
 * package-private, so those same-package helpers can reach them.
 */
package shopping.com.talvevan.activity;

import activity.talvevan.com.talvevan.BaseActivity;
import activity.talvevan.com.talvevan.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;
import com.talvevan.view.PullToRefreshView2;

import shopping.com.talvevan.order.OrderAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShoppingMdTypeActivity extends BaseActivity implements
		View.OnClickListener {

	/** 顶部返回栏布局 */
	private RelativeLayout backLayout;

	/** 页面跳转Intent */
	private Intent intent;

	/** 下拉刷新控件 */
	PullToRefreshView2 refreshView;

	/** 商品列表View */
	ListView listView;

	/** 跳转到ShoppingMdActivity */
	private TextView mdEntryView;

	/** 状态 40 */
	private RadioButton radioStatus40;

	/** 状态 10 */
	private RadioButton radioStatus10;

	/** 状态 20 */
	private RadioButton radioStatus20;

	/** 状态 30 */
	private RadioButton radioStatus30;

	/** 状态 90 */
	private RadioButton radioStatus90;

	/** 状态 31 */
	private RadioButton radioStatus31;

	/** 列表为空时的布局 */
	LinearLayout listContainer;

	/** 列表View为空View */
	private ImageView emptyImage;

	/** 列表View为空View */
	TextView emptyText;

	/** 列表View为空View */
	private Button emptyButton;

	/** 定义一个adapter */
	OrderAdapter adapter;

	/** 定义items */
	List items = new ArrayList<>();

	/** page index */
	int page = 1;

	/** loading state */
	int pageState = 0;

	/** handles list loading messages */
	Handler handler = new ShoppingMdTypeHandler(this);

	/**
	 * Init GUI
	 */
	public void initViews() {
		// Created once and reused by every click on the entry view; setClass overwrites the target
		// each time.
		intent = new Intent();

		// Tapping the back bar finishes the activity in the same way as the hardware back key.
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		backLayout.setOnClickListener(this);

		// The title is fixed here whichever status is selected.
		setTitleText("买到的商品");

		// Both refresh listeners are given this activity instead of inner-class access, so the
		// fields they touch must stay package-visible.
		refreshView = (PullToRefreshView2) findViewById(R.id.main_pull_refresh_view);
		refreshView.setOnFooterRefreshListener(new ShoppingMdTypeFooterRefreshListener(this));
		refreshView.setOnHeaderRefreshListener(new ShoppingMdTypeHeaderRefreshListener(this));

		// The list view is only looked up here; no adapter is set in this method.
		listView = (ListView) findViewById(R.id.list_container);

		mdEntryView = (TextView) findViewById(R.id.md_entry_view);
		mdEntryView.setOnClickListener(this);

		radioStatus40 = (RadioButton) findViewById(R.id.radio_status_40);
		radioStatus40.setOnClickListener(this);
		radioStatus10 = (RadioButton) findViewById(R.id.radio_status_10);
		radioStatus10.setOnClickListener(this);
		radioStatus20 = (RadioButton) findViewById(R.id.radio_status_20);
		radioStatus20.setOnClickListener(this);
		radioStatus30 = (RadioButton) findViewById(R.id.radio_status_30);
		radioStatus30.setOnClickListener(this);
		radioStatus90 = (RadioButton) findViewById(R.id.radio_status_90);
		radioStatus90.setOnClickListener(this);
		radioStatus31 = (RadioButton) findViewById(R.id.radio_status_31);
		radioStatus31.setOnClickListener(this);

		// GlobalInfo.orderStatus must be non-null here, because equals is called on it. A value
		// outside the six listed ones leaves every radio button in its layout default state.
		if (GlobalInfo.orderStatus.equals("40")) {
			radioStatus40.setChecked(true);
			radioStatus10.setChecked(false);
			radioStatus20.setChecked(false);
			radioStatus30.setChecked(false);
			radioStatus90.setChecked(false);
			radioStatus31.setChecked(false);
		} else if (GlobalInfo.orderStatus.equals("10")) {
			radioStatus40.setChecked(false);
			radioStatus10.setChecked(true);
			radioStatus20.setChecked(false);
			radioStatus30.setChecked(false);
			radioStatus90.setChecked(false);
			radioStatus31.setChecked(false);
		} else if (GlobalInfo.orderStatus.equals("20")) {
			radioStatus40.setChecked(false);
			radioStatus10.setChecked(false);
			radioStatus20.setChecked(true);
			radioStatus30.setChecked(false);
			radioStatus90.setChecked(false);
		} else if (GlobalInfo.orderStatus.equals("30")) {
			radioStatus40.setChecked(false);
			radioStatus10.setChecked(false);
			radioStatus20.setChecked(false);
			radioStatus30.setChecked(true);
			radioStatus90.setChecked(false);
			radioStatus31.setChecked(false);
		} else if (GlobalInfo.orderStatus.equals("90")) {
			radioStatus40.setChecked(false);
			radioStatus10.setChecked(false);
			radioStatus20.setChecked(false);
			radioStatus30.setChecked(false);
			radioStatus90.setChecked(true);
			radioStatus31.setChecked(false);
		} else if (GlobalInfo.orderStatus.equals("31")) {
			radioStatus40.setChecked(false);
			radioStatus10.setChecked(false);
			radioStatus20.setChecked(false);
			radioStatus30.setChecked(false);
			radioStatus90.setChecked(false);
			radioStatus31.setChecked(true);
		}

		// empty view
		listContainer = (LinearLayout) findViewById(R.id.list_layout);

		// The empty-state image and text are set once, and they are the same for every status.
		emptyImage = (ImageView) findViewById(R.id.list_empty_image);
		emptyImage.setImageResource(R.drawable.icon_md_empty);

		emptyText = (TextView) findViewById(R.id.list_empty_text);
		emptyText.setText("没有交易成功的商品");

		// The empty-state button is looked up only so it can be hidden.
		emptyButton = (Button) findViewById(R.id.list_empty_button);
		// 隐藏按钮
		emptyButton.setVisibility(View.GONE);

		// The first load is posted through the handler rather than run inline, so it runs after
		// initViews and onCreate have returned.
		handler.sendEmptyMessage(1002);
	}

	/**
	 * Handles clicks on the back bar, the entry view and the status radio
	 * buttons.
	 */
	@Override
	public void onClick(View v) {

		// When isClickAllowed returns false, the click is dropped entirely, whichever view was
		// tapped.
		if (CommonUtils.isClickAllowed()) {

			if (v == backLayout) {
				// finish comes before the exit animation and the onActivityClosed bookkeeping.
				finish();
				// 关闭该Activity退出动画
				CommonUtils.playExitAnimation();
				CommonUtils.onActivityClosed();
			}

			else if (v == mdEntryView) {
				// GlobalInfo.context is the source context; onCreate and onRestart set it to this
				// activity.
				intent.setClass(GlobalInfo.context, ShoppingMdActivity.class);
				// The request code is 0. The result is not inspected in this class.
				startActivityForResult(intent, 0);
				CommonUtils.playEnterAnimation();
			}

			else if (v == radioStatus40) {
				// The shared status is written before message 1002 is posted. items gets a new
				// empty list rather than being cleared, so any object still holding the old list
				// keeps its entries.
				GlobalInfo.orderStatus = "40";
				radioStatus40.setChecked(true);
				radioStatus10.setChecked(false);
				radioStatus20.setChecked(false);
				radioStatus30.setChecked(false);
				radioStatus90.setChecked(false);
				radioStatus31.setChecked(false);

				items = new ArrayList<>();
				handler.sendEmptyMessage(1002);
			} else if (v == radioStatus10) {
				GlobalInfo.orderStatus = "10";
				radioStatus40.setChecked(false);
				radioStatus10.setChecked(true);
				radioStatus20.setChecked(false);
				radioStatus30.setChecked(false);
				radioStatus90.setChecked(false);
				radioStatus31.setChecked(false);

				items = new ArrayList<>();
				handler.sendEmptyMessage(1002);
			}
			else if (v == radioStatus20) {
				GlobalInfo.orderStatus = "20";
				radioStatus40.setChecked(false);
				radioStatus10.setChecked(false);
				radioStatus20.setChecked(true);
				radioStatus30.setChecked(false);
				radioStatus90.setChecked(false);
				radioStatus31.setChecked(false);

				items = new ArrayList<>();
				handler.sendEmptyMessage(1002);
			}
			else if (v == radioStatus30) {
				GlobalInfo.orderStatus = "30";
				radioStatus40.setChecked(false);
				radioStatus10.setChecked(false);
				radioStatus20.setChecked(false);
				radioStatus30.setChecked(true);
				radioStatus90.setChecked(false);
				radioStatus31.setChecked(false);

				items = new ArrayList<>();
				handler.sendEmptyMessage(1002);
			}
			else if (v == radioStatus90) {
				GlobalInfo.orderStatus = "90";
				radioStatus40.setChecked(false);
				radioStatus10.setChecked(false);
				radioStatus20.setChecked(false);
				radioStatus30.setChecked(false);
				radioStatus90.setChecked(true);
				radioStatus31.setChecked(false);

				items = new ArrayList<>();
				handler.sendEmptyMessage(1002);
			}
			else if (v == radioStatus31) {
				GlobalInfo.orderStatus = "31";
				radioStatus40.setChecked(false);
				radioStatus10.setChecked(false);
				radioStatus20.setChecked(false);
				radioStatus30.setChecked(false);
				radioStatus90.setChecked(false);
				radioStatus31.setChecked(true);

				items = new ArrayList<>();
				handler.sendEmptyMessage(1002);
			}
		}
	}

	/**
	 * The layout must be set before initViews, because every findViewById there depends on it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.md_ordertype_main);
		// These statics hold whichever activity last assigned them; onRestart sets them again for
		// the same reason.
		GlobalInfo.context = this;
		GlobalInfo.activity = this;

		// 添加到销毁列表
		GlobalInfo.activityStack.add(this);
		// The name is recorded before initViews, so it is already set when the first load message
		// is posted.
		GlobalInfo.currentPageName = "ShoppingMdTypeActivity";
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first press reacts; held-key repeats with a count above 0 are ignored.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			finish();
			// 关闭该Activity退出动画
			CommonUtils.playExitAnimation();
			CommonUtils.onActivityClosed();
		}

		// false is returned for every key, the back key included.
		return false;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Another activity may have replaced these statics while this one was stopped, so it
		// claims them again on restart.
		GlobalInfo.activity = this;
		GlobalInfo.context = this;
	}

}
