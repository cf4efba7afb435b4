package shopping.com.talvevan.activity;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.model.ShareInfo;

    /**
     * Opens the popup banner with the clicked product's image first and the other products after
     * it.
     */
    class CategoryClickListener implements View.OnClickListener {

		CategoryClickListener(MdQueryActivity mdqueryactivity) {
			super();
			activity = mdqueryactivity;
		}

		@Override
		public void onClick(View view) {
			// The thumbnail's child index is used as its index into ResponseCache.productList, so both
			// must keep the same order and size.
			int i = activity.imageContainer.indexOfChild(view);
			String s = ((ShareInfo) ResponseCache.productList.get(i)).getUrl();
			activity.popupLayout.setVisibility(View.VISIBLE);
			activity.addTransformers();
			
			String as[] = new String[ResponseCache.productList.size()];  
			
			// the clicked image goes first, the others follow in list order
			List list = new ArrayList();
			list.add(0, s);
			// Entries whose URL equals the clicked one are skipped, so as can end with nulls,
			// which are trimmed off below. Example: URLs [a, b, a] with a clicked gives [a, b].
			for(int x=0; x<ResponseCache.productList.size();x++){
				if(!((ShareInfo) ResponseCache.productList.get(x)).getUrl().equals(s)){
					list.add(((ShareInfo) ResponseCache.productList.get(x)).getUrl());
				}
			}
			
			for(int x=0;x<list.size();x++){
				as[x] = (String) list.get(x);
			}
			
			activity.imageList = Arrays.asList(Arrays.copyOf(as, list.size()));
			activity.banner.a(new BannerHolderFactory(this), activity.imageList);
			// banner.a(5000l) is called only when there are at least two products.
			if (ResponseCache.productList.size() > 1) {
				activity.banner.a(5000l);
                       }
		}

		final MdQueryActivity activity;

	}
