package shopping.com.talvevan.activity;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.talvevan.model.ResponseCache;

    /**
     * Opens the popup banner with the clicked thumbnail's image first, followed by every other
     * product URL.
     */
    class ProductCategoryClickListener implements View.OnClickListener {

		ProductCategoryClickListener(ProductQueryActivity productqueryactivity) {
			super();
			activity = productqueryactivity;
		}

		@Override
		public void onClick(View view) {
			// The child index is used directly as the index into ResponseCache.productList, so
			// thumbnailContainer must list the products in the same order.
			int index = activity.thumbnailContainer.indexOfChild(view);
			String url = ResponseCache.productList.get(index).getUrl();
			activity.popupLayout.setVisibility(View.VISIBLE);
			activity.addPageTransformers();
			
			String urls[] = new String[ResponseCache.productList.size()];
			
			// the clicked image goes first, the others follow in list order
			List list = new ArrayList();
			list.add(0, url);
			// Any entry sharing the clicked URL is skipped, so duplicates leave trailing nulls in
			// urls, which are trimmed off below. Example: [a, b, a] with a clicked gives [a, b].
			for(int x=0; x<ResponseCache.productList.size();x++){
				if(!ResponseCache.productList.get(x).getUrl().equals(url)){
					list.add(ResponseCache.productList.get(x).getUrl());
				}
			}
			
			for(int x=0;x<list.size();x++){
				urls[x] = (String) list.get(x);
			}
         
			activity.bannerImages = Arrays.asList(Arrays.copyOf(urls, list.size()));
			activity.banner.a(new ProductBannerHolderFactory(this), activity.bannerImages);
			// banner.a(5000l) runs only when more than one product exists.
			if (ResponseCache.productList.size() > 1) {
				activity.banner.a(5000l);
       }
			
		}

		final ProductQueryActivity activity;

	}
