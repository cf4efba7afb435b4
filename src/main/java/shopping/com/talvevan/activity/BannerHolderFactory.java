/*
 * Creates a fresh ImageHolderView on each b() call; CategoryClickListener hands an instance to
 * activity.banner together with the image URL list.
 */
package shopping.com.talvevan.activity;

import convenientbanner.d;
import util.ImageHolderView;

    class BannerHolderFactory implements d {

		BannerHolderFactory(CategoryClickListener categoryclicklistener) {
			super();
			owner = categoryclicklistener;
		}

		@Override
		public Object b() {
			return createHolder();
		}

		public ImageHolderView createHolder() {
			return new ImageHolderView();
		}

		final CategoryClickListener owner;

	}
