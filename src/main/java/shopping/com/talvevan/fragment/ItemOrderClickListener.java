/*
 * Handles a click on a goodsContainer row. When CommonUtils.allowClick() permits, it takes the
 * product at the row's child index in products, which relies on matching order, and starts
 * ProductInfoTask2 with its detail URL and mode "01".
 */
package shopping.com.talvevan.fragment;

import android.view.View;

import com.talvevan.core.CommonUtils;

import shopping.com.talvevan.model.ProductDetail2;
import shopping.com.talvevan.task.ProductInfoTask2;

class ItemOrderClickListener implements View.OnClickListener {
    final ShoppingHomeHandler owner;
    final View view;

    ItemOrderClickListener(ShoppingHomeHandler handler,View itemView) {
        this.owner=handler;
        this.view=itemView;
    }

    @Override
    public void onClick(View v) {
        if(CommonUtils.allowClick()){
            ProductInfoTask2 task = new ProductInfoTask2(((ProductDetail2)owner.outerFragment.products.get(owner.outerFragment.goodsContainer.indexOfChild(view))).getDetailUrl(),"01");
            task.execute(new Integer[0]);
        }
    }
}
