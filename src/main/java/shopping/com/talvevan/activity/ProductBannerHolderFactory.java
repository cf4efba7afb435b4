/*
 * Creates a new ImageHolderView each time b() is called; ProductCategoryClickListener passes an
 * instance to activity.banner along with bannerImages.
 */
package shopping.com.talvevan.activity;

import convenientbanner.d;
import util.ImageHolderView;

    class ProductBannerHolderFactory implements d {

		ProductBannerHolderFactory(ProductCategoryClickListener productcategoryclicklistener) {
			super();
			owner = productcategoryclicklistener;
		}

		@Override
		public Object b() {
			return createHolder();
		}

		public ImageHolderView createHolder() {
			return new ImageHolderView();
		}

		final ProductCategoryClickListener owner;

	}
