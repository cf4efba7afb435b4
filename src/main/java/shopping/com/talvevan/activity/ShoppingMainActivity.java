/*
 * Hosts the shop's tab bar of five radio buttons over a shared content area. Tabs 0, 1 and 4 show
 * a fragment there; tabs 2 and 3 open other activities. The selected tab lives in the static
 * AppState.currentTab, so it survives this activity instance. showFragment is the single path that
 * syncs radio checks and fragment visibility, and it is called from creation, clicks, back
 * handling and onRestart. Fragments are created lazily on first show and afterwards only hidden or
 * shown.
 */
package shopping.com.talvevan.activity;

import activity.talvevan.com.talvevan.BaseActivity;
import activity.talvevan.com.talvevan.BbmMainActivity;
import activity.talvevan.com.talvevan.R;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import shopping.com.talvevan.fragment.ShoppingCategoryFragment;
import shopping.com.talvevan.fragment.ShoppingHomeFragment;
import shopping.com.talvevan.fragment.UserCenterFragment;
import shopping.com.talvevan.image.MemoryCache;

/**
 * 商城主activity
 * 
 */

public class ShoppingMainActivity extends BaseActivity implements View.OnClickListener {

	// 首页
	private ShoppingHomeFragment firstFragment;
	// 分类
	private ShoppingCategoryFragment secondFragment;

	/**
	 * User center fragment, shown for tab index 4.
	 */
	private UserCenterFragment thirdFragment;

	private FragmentManager fragmentManager;
	// 首页
	private RadioButton firstTab;
	// 分类
	private RadioButton secondTab;

	private RadioButton thirdTab;

	private RadioButton fourthTab;

	// 我
	private RadioButton fifthTab;
	// 意图
	private Intent intent;

	// 隐藏Fragment
	private void hideFragments(FragmentTransaction transaction) {
		// Hides each fragment created so far so that only the one chosen in showFragment ends up
		// visible; fragments not yet created are skipped.
		if (firstFragment != null) {
			transaction.hide(firstFragment);
		}
		if (secondFragment != null) {
			transaction.hide(secondFragment);
		}
		if (thirdFragment != null) {
			transaction.hide(thirdFragment);
		}
	}

	/**
	 * 初始化view
	 * 
	 */
	public void initViews() {
		intent = new Intent();

		firstTab = (RadioButton) this.findViewById(R.id.id_shopping_rb_0);
		firstTab.setOnClickListener(this);
		secondTab = (RadioButton) this.findViewById(R.id.id_shopping_rb_1);
		secondTab.setOnClickListener(this);
		thirdTab = (RadioButton) this.findViewById(R.id.id_shopping_rb_2);
		thirdTab.setOnClickListener(this);
		fourthTab = (RadioButton) this.findViewById(R.id.id_shopping_rb_3);
		fourthTab.setOnClickListener(this);
		fifthTab = (RadioButton) this.findViewById(R.id.id_shopping_rb_4);
		fifthTab.setOnClickListener(this);

		fragmentManager = getFragmentManager();

		// Opens on whatever tab AppState.currentTab holds, which may be left over from an earlier
		// visit.
		showFragment(AppState.currentTab);
	}

	// 显示Fragment
	public void showFragment(int item) {
		// One transaction per call hides every fragment, adds or shows the chosen one, and
		// commits.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		switch (item) {
			case 0:
				firstTab.setChecked(true);
				secondTab.setChecked(false);
				thirdTab.setChecked(false);
				fourthTab.setChecked(false);
				fifthTab.setChecked(false);
				if (firstFragment == null) {
					firstFragment = new ShoppingHomeFragment();
					transaction.add(R.id.id_shopping_content, firstFragment);
				} else {
					transaction.show(firstFragment);
				}

				break;

			case 1:
				firstTab.setChecked(false);
				secondTab.setChecked(true);
				thirdTab.setChecked(false);
				fourthTab.setChecked(false);
				fifthTab.setChecked(false);
				if (secondFragment == null) {
					secondFragment = new ShoppingCategoryFragment();
					transaction.add(R.id.id_shopping_content, secondFragment);
				} else {
					transaction.show(secondFragment);
				}
				break;

			// Case 2 clears every radio and shows no fragment, so the content area is left empty
			// after the hide step. Case 3 checks only the fourth radio and also shows no fragment.
			case 2:
				firstTab.setChecked(false);
				secondTab.setChecked(false);
				thirdTab.setChecked(false);
				fourthTab.setChecked(false);
				fifthTab.setChecked(false);
				break;

			case 3:
				firstTab.setChecked(false);
				secondTab.setChecked(false);
				thirdTab.setChecked(false);
				fourthTab.setChecked(true);
				fifthTab.setChecked(false);
				break;

			case 4:
				firstTab.setChecked(false);
				secondTab.setChecked(false);
				thirdTab.setChecked(false);
				fourthTab.setChecked(false);
				fifthTab.setChecked(true);
				if (thirdFragment == null) {
					thirdFragment = new UserCenterFragment();
					transaction.add(R.id.id_shopping_content, thirdFragment);
				} else {
					transaction.show(thirdFragment);
				}
				break;

		}

		transaction.commit();
	}

	/**
	 * 切换fragment
	 * 
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_shopping_rb_0:
				AppState.currentTab = 0;
				showFragment(AppState.currentTab);
				break;
			case R.id.id_shopping_rb_1:
				AppState.isRefreshing = false;
				AppState.currentTab = 1;
				showFragment(AppState.currentTab);

				break;
			case R.id.id_shopping_rb_2:
				AppState.isRefreshing = false;
				// The publish tab resets currentTab to 0, so returning to this screen restores the
				// home tab. Its request code 0 has no result handler here.
				AppState.currentTab = 0;
				thirdTab.setChecked(true);
				intent.setClass(AppState.appContext, ShoppingFbNewActivity.class);
				startActivityForResult(intent, 0);
				break;
			case R.id.id_shopping_rb_3:
				fourthTab.setChecked(true);
				AppState.isRefreshing = false;
				// The cart tab also resets currentTab to 0, so onRestart brings back the home tab
				// and its radio state.
				AppState.currentTab = 0;
				intent.setClass(AppState.appContext, ShoppingCarListActivity.class);
				CommonUtils.openActivity(intent);
				break;
			case R.id.id_shopping_rb_4:
				AppState.isRefreshing = false;
				AppState.currentTab = 4;
				showFragment(AppState.currentTab);
				break;

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_main);
		AppState.appContext = this;
		AppState.currentActivity = this;
		AppState.recentItems.add(this);
		// 释放内存
		MemoryCache.clear();
		// The hasMore flag is reset and the screen name recorded each time this activity is
		// created.
		AppState.hasMore = true;
		AppState.currentActivityName = "ShoppingMainActivity";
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

		// Back on any tab other than home returns to home. Back on home switches to
		// BbmMainActivity. Repeats are ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
				&& AppState.currentTab != 0) {
			AppState.currentTab = 0;
			showFragment(AppState.currentTab);

		} else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			intent.setClass(AppState.appContext, BbmMainActivity.class);
			CommonUtils.switchActivity(intent);
		}
		return false;
	}

	@Override
	protected void onRestart() {

		super.onRestart();
		AppState.appContext = this;
		AppState.currentActivity = this;
		// Re-applying currentTab undoes the radio checks left by tabs 2 and 3, which only open
		// other activities.
		showFragment(AppState.currentTab);
	}

	@Override
	protected void onResume() {
		super.onResume();

		AppState.appContext = this;
		AppState.currentActivity = this;
	}
}
