package shopping.com.talvevan.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps GalleryActivity.pageIndex on the page shown, which the delete button removes.
 */
class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
	final GalleryActivity activity;

	GalleryPageChangeListener(GalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.pageIndex = position;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
