/*
 * Shares the product behind a goodsContainer row. When CommonUtils.allowClick() permits, the row's
 * child index selects the entry in products, so both must keep the same order. That entry's color,
 * detail URL and sales count are then passed to CommonUtils.shareProduct.
 */
package shopping.com.talvevan.fragment;

import android.view.View;

import com.talvevan.core.CommonUtils;

import shopping.com.talvevan.model.ProductDetail2;

class ItemDetailClickListener implements View.OnClickListener {
    final ShoppingHomeHandler owner;
    final View view;

    ItemDetailClickListener(ShoppingHomeHandler handler,View itemView) {
        this.owner=handler;
        this.view=itemView;
    }

    @Override
    public void onClick(View v) {
        if(CommonUtils.allowClick()){
            // The index lookup runs three times, so products must not change while this line runs.
            CommonUtils.shareProduct(((ProductDetail2)owner.outerFragment.products.get(owner.outerFragment.goodsContainer.indexOfChild(view))).getColor(),((ProductDetail2)owner.outerFragment.products.get(owner.outerFragment.goodsContainer.indexOfChild(view))).getDetailUrl(),((ProductDetail2)owner.outerFragment.products.get(owner.outerFragment.goodsContainer.indexOfChild(view))).getSalesCount());
        }
    }
}
