package shopping.com.talvevan.activity;

import android.support.v4.view.ViewPager;

/**
 * Keeps UpdateGalleryActivity.index on the page shown.
 */
class GalleryPageListener implements ViewPager.OnPageChangeListener {
	final UpdateGalleryActivity activity;

	GalleryPageListener(UpdateGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.index = position;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
