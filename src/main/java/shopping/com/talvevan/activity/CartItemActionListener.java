/*
 * Opens product details for one cart row: a click reads the ShopItem at the stored position from
 * the adapter's items and starts a ProductInfoTask with its product id and "02".
 */
package shopping.com.talvevan.activity;

import android.view.View;

import shopping.com.talvevan.model.ShopItem;
import shopping.com.talvevan.task.ProductInfoTask;

class CartItemActionListener implements android.view.View.OnClickListener {

	final CartListAdapter cartAdapter;
	final int position;

	CartItemActionListener(CartListAdapter cartAdapter, int position) {
		this.cartAdapter = cartAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		new ProductInfoTask(((ShopItem) cartAdapter.items.get(position)).getProductId(), "02").execute();
	}

}
