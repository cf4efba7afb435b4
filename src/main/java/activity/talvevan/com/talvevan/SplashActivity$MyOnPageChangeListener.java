package activity.talvevan.com.talvevan;

import android.support.v4.view.ViewPager;

/**
 * 响应ViewPager页面切换，播放对应动画并更新指示点
 */
public class SplashActivity$MyOnPageChangeListener implements
		ViewPager.OnPageChangeListener {
	final SplashActivity activity;

	public SplashActivity$MyOnPageChangeListener(SplashActivity activity) {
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
