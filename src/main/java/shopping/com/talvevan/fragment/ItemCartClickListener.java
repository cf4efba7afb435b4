/*
 * Handles a click on a product row inside ShoppingHomeFragment's goodsContainer. When
 * CommonUtils.allowClick() permits, the row's child index picks the matching entry in products,
 * which assumes both share one order, and AddFavoritesTask starts with that product's detail URL.
 */
package shopping.com.talvevan.fragment;

import android.view.View;

import com.talvevan.core.CommonUtils;

import shopping.com.talvevan.model.ProductDetail2;
import shopping.com.talvevan.task.AddFavoritesTask;

class ItemCartClickListener implements View.OnClickListener {
    final ShoppingHomeHandler owner;
    final View view;
    ItemCartClickListener(ShoppingHomeHandler handler,View itemView) {
        this.owner=handler;
        this.view=itemView;
    }

    @Override
    public void onClick(View v) {
        if(CommonUtils.allowClick()){
            AddFavoritesTask task = new AddFavoritesTask(((ProductDetail2)owner.outerFragment.products.get(owner.outerFragment.goodsContainer.indexOfChild(view))).getDetailUrl());
            task.execute(new Integer[0]);
        }
    }
}
