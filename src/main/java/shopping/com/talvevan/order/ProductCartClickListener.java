/*
 * On tap, runs a ProductInfoTask2 with the tapped ProductDetail2's getDetailUrl and the fixed code
 * "01", read from ProductGridAdapter's list at click time.
 */
package shopping.com.talvevan.order;

import android.view.View;

import shopping.com.talvevan.model.ProductDetail2;
import shopping.com.talvevan.task.ProductInfoTask2;

class ProductCartClickListener implements View.OnClickListener
{
	final ProductGridAdapter owner;
	final int position;

	ProductCartClickListener(ProductGridAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) 
	{
		new ProductInfoTask2(((ProductDetail2)owner.items.get(position)).getDetailUrl(), "01").execute();
	}
}
