/*
 * Handles a click on a goodsContainer row. When CommonUtils.allowClick() permits, it uses the
 * row's child index as the index into products, which assumes both share one order, and starts
 * AddShoppingCarTask with that product's detail URL.
 */
package shopping.com.talvevan.fragment;

import android.view.View;

import com.talvevan.core.CommonUtils;

import shopping.com.talvevan.model.ProductDetail2;
import shopping.com.talvevan.task.AddShoppingCarTask;

class ItemFavoriteClickListener implements View.OnClickListener {
    final ShoppingHomeHandler owner;
    final View view;
    ItemFavoriteClickListener(ShoppingHomeHandler handler,View itemView) {
        owner=handler;
        this.view=itemView;
    }

    @Override
    public void onClick(View v) {
        if(CommonUtils.allowClick()){
            AddShoppingCarTask task = new AddShoppingCarTask(((ProductDetail2)owner.outerFragment.products.get(owner.outerFragment.goodsContainer.indexOfChild(view))).getDetailUrl());
            task.execute(new Integer[0]);
        }
    }
}
