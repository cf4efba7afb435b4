/*
 * Click handler for a cart row's action layout. On a click it reads the row's item detail url and
 * starts a ProductInfoTask with that url and "01".
 */
package shopping.com.talvevan.order;

import android.view.View;

import shopping.com.talvevan.model.ProductDetail2;
import shopping.com.talvevan.task.ProductInfoTask;

class CartCancelClickListener implements View.OnClickListener {
	
	final CartItemAdapter2 adapter;
	final int position;
	
	CartCancelClickListener(CartItemAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		new ProductInfoTask(((ProductDetail2)adapter.items.get(position)).getDetailUrl(), "01").execute();		
	}

}
