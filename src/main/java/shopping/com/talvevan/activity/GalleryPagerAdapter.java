/*
 * Pages through a list of prebuilt Views, adding a view to the pager when its page is created and
 * removing it when the page is destroyed. count caches the list size, so setImages must be
 * followed by notifyDataSetChanged for the pager to see the change.
 */
package shopping.com.talvevan.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.ArrayList;

import util.ViewPagerFixed;

class GalleryPagerAdapter extends PagerAdapter {

		public GalleryPagerAdapter(GalleryActivity galleryactivity, ArrayList arraylist) {
			super();
			activity = galleryactivity;
			images = arraylist;
			count = arraylist != null ? arraylist.size() : 0;
		}

		public void setImages(ArrayList arraylist) {
			images = arraylist;
			count = arraylist != null ? arraylist.size() : 0;
		}

		@Override
		public void destroyItem(View view, int i, Object obj) {
			((ViewPagerFixed) view).removeView((View) images.get(i % count));

		}

		@Override
		public void finishUpdate(View view) {
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public int getItemPosition(Object obj) {
			// -2 is POSITION_NONE, so notifyDataSetChanged rebuilds every page.
			return -2;
		}

		@Override
		public Object instantiateItem(View view, int i) {
			// addView failures, such as a view that already has a parent, are swallowed, and the
			// view is still returned as the page key.
			try {
				((ViewPagerFixed) view).addView((View) images.get(i % count), 0);
                        } catch(Exception e) {
			} 
			return images.get(i % count);
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		private int count;
		private ArrayList images;
		final GalleryActivity activity;
	}
