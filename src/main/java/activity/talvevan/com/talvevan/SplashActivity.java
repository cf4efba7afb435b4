package activity.talvevan.com.talvevan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.talvevan.model.SessionManager;
import com.talvevan.adapter.MyPagerAdapter;
import com.talvevan.core.AppState;
import com.talvevan.core.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Five-page intro pager. Leaving it, by the enter button on page five or by the back key, stores
 * the session id and opens BbmMainActivity.
 */
public class SplashActivity extends BaseActivity implements OnClickListener {
	private ViewPager viewPager;
	/**
	 * Holds the inflated pages. List order is the pager position used in onPageSelected.
	 */
	List pageViews = new ArrayList(5);
	LayoutInflater inflater;
	ImageView page1Top;
	ImageView page1Bottom;
	ImageView page2Image;
	ImageView page3Top;
	ImageView page3Bottom;
	ImageView page4Left;
	ImageView page4Right;
	ImageView page5Top;
	ImageView page5Bottom;
	private ImageView enterButton;
	ImageView dot1;
	ImageView dot2;
	ImageView dot3;
	ImageView dot4;
	ImageView dot5;

	// 更改动画
	Animation fadeInAnim;
	Animation slideUpAnim;
	Animation slideLeftAnim;
	Animation zoomAnim;
	Animation fadeOutAnim;
	private Intent intent;

	@Override
	public void onClick(View v) {
		if (!CommonUtils.allowClick())
			return;

		if (v == enterButton) {
			// The back handler in onKeyDown writes the same preferences file and "SessionId" key,
			// so change both together.
			SharedPreferences sp = AppState.appContext.getSharedPreferences("",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("SessionId", SessionManager.getSessionId());
			editor.commit();
			intent.setClass(AppState.appContext, BbmMainActivity.class);
			CommonUtils.launchActivity(intent);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_splash);
		AppState.currentActivity = this;
		AppState.appContext = this;
		intent = new Intent();
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// The listener reads this activity's package-visible page, dot and animation fields
		// directly. All of them are assigned later in this method, before any page change can
		// happen.
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));
		dot1 = (ImageView) findViewById(R.id.dot1);
		dot2 = (ImageView) findViewById(R.id.dot2);
		dot3 = (ImageView) findViewById(R.id.dot3);
		dot4 = (ImageView) findViewById(R.id.dot4);
		dot5 = (ImageView) findViewById(R.id.dot5);
		inflater = getLayoutInflater();

		View view1 = inflater.inflate(R.layout.page1, null);
		page1Top = (ImageView) view1.findViewById(R.id.page1_top);
		page1Bottom = (ImageView) view1.findViewById(R.id.page1_bottom);

		View view2 = inflater.inflate(R.layout.page2, null);
		page2Image = (ImageView) view2.findViewById(R.id.page2_image);

		View view3 = inflater.inflate(R.layout.page3, null);
		page3Top = (ImageView) view3.findViewById(R.id.page3_top);
		page3Bottom = (ImageView) view3.findViewById(R.id.page3_bottom);

		View view4 = inflater.inflate(R.layout.page4, null);
		page4Left = (ImageView) view4.findViewById(R.id.page4_left);
		page4Right = (ImageView) view4.findViewById(R.id.page4_right);

		View view5 = inflater.inflate(R.layout.page5, null);
		page5Top = (ImageView) view5.findViewById(R.id.page5_top);
		page5Bottom = (ImageView) view5.findViewById(R.id.page5_bottom);
		enterButton = (ImageView) view5.findViewById(R.id.enter_app);
		enterButton.setOnClickListener(this);

		// 更改动画
		fadeInAnim = AnimationUtils
				.loadAnimation(getApplicationContext(), R.anim.fade_in);
		slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_up);
		slideLeftAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.slide_left);
		zoomAnim = AnimationUtils
				.loadAnimation(getApplicationContext(), R.anim.zoom);
		fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fade_out);

		// Page 0 is shown without a selection event, so its animations are started here by hand.
		page1Top.startAnimation(fadeInAnim);
		page1Bottom.startAnimation(fadeOutAnim);

		// 初始化View
		pageViews.add(view1);
		pageViews.add(view2);
		pageViews.add(view3);
		pageViews.add(view4);
		pageViews.add(view5);
		MyPagerAdapter myPagerAdapter = new MyPagerAdapter(pageViews);
		viewPager.setAdapter(myPagerAdapter);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press leaves the intro exactly like the enter button does. Returning
		// false keeps the default key handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			SharedPreferences sp = AppState.appContext.getSharedPreferences("",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("SessionId", SessionManager.getSessionId());
			editor.commit();
			intent.setClass(AppState.appContext, BbmMainActivity.class);
			CommonUtils.launchActivity(intent);
		}
		return false;
	}

	/**
	 * 响应ViewPager页面切换，播放对应动画并更新指示点
	 */
	static class MyOnPageChangeListener implements
			ViewPager.OnPageChangeListener {
		final SplashActivity activity;

		MyOnPageChangeListener(SplashActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Positions 0–4 match the five pages in the order SplashActivity added them. Each case lights
		 * its own dot and greys only its neighbours, so the dots stay consistent only while each
		 * selection is one page away from the last.
		 */
		@Override
		public void onPageSelected(int position) {
			switch (position) {
			case 0:

				activity.page1Top.startAnimation(activity.fadeInAnim);
				activity.page1Bottom.startAnimation(activity.fadeOutAnim);
				activity.dot1.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.dot_lightblue));
				activity.dot2.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.dot_gray));
				break;
			case 1:

				activity.page2Image.startAnimation(activity.fadeInAnim);
				activity.dot2.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.dot_lightblue));
				activity.dot1.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.dot_gray));
				activity.dot3.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.dot_gray));
				break;

			case 2:

				activity.page3Top.startAnimation(activity.fadeOutAnim);
				activity.page3Bottom.startAnimation(activity.slideUpAnim);
				activity.dot3.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.dot_lightblue));
				activity.dot2.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.dot_gray));
				activity.dot4.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.dot_gray));
				break;

			case 3:

				activity.page4Left.startAnimation(activity.slideLeftAnim);
				activity.page4Right.startAnimation(activity.zoomAnim);
				activity.dot4.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.dot_lightblue));
				activity.dot5.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.dot_gray));
				activity.dot3.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.dot_gray));
				break;

			case 4:

				// The same zoomAnim instance also drives page4Right, so these views share its timing
				// state.
				activity.page5Top.startAnimation(activity.zoomAnim);
				activity.page5Bottom.startAnimation(activity.zoomAnim);
				activity.dot5.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.dot_lightblue));
				activity.dot4.setImageDrawable(activity.getResources().getDrawable(
						R.drawable.dot_gray));
				break;

			// Positions beyond the five pages leave the animations and dots unchanged.
			default:
				break;
			}
		}

	}
}
