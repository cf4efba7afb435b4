/*
 * Click handler for a cart row's cancel button. On a click it reads the row's item detail url and
 * starts a ProductInfoTask2 with that url and "02".
 */
package shopping.com.talvevan.order;

import android.view.View;

import shopping.com.talvevan.model.ProductDetail2;
import shopping.com.talvevan.task.ProductInfoTask2;

class CartSubmitClickListener implements View.OnClickListener {
	
	final CartItemAdapter2 adapter;
	final int position;
	
	CartSubmitClickListener(CartItemAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		new ProductInfoTask2(((ProductDetail2)adapter.items.get(position)).getDetailUrl(), "02").execute();				
	}

}
