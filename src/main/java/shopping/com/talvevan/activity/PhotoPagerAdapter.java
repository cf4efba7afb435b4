package shopping.com.talvevan.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.ArrayList;

import util.ViewPagerFixed;

/**
 * The pages of UpdateGalleryActivity: the photo views in photoViews. A null list gives no pages.
 */
class PhotoPagerAdapter extends PagerAdapter {
	final UpdateGalleryActivity activity;
	private final ArrayList photoViews;
	private final int count;

	PhotoPagerAdapter(UpdateGalleryActivity activity, ArrayList photoViews) {
		this.activity = activity;
		this.photoViews = photoViews;
		count = photoViews != null ? photoViews.size() : 0;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public int getItemPosition(Object obj) {
		return POSITION_NONE;
	}

	@Override
	public void destroyItem(View view, int i, Object obj) {
		((ViewPagerFixed) view).removeView((View) photoViews.get(i % count));
	}

	@Override
	public Object instantiateItem(View view, int i) {
		View page = (View) photoViews.get(i % count);
		if (page.getParent() == null) {
			((ViewPagerFixed) view).addView(page, 0);
		}
		return page;
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		return view == obj;
	}
}
