/*
 * On tap, runs an AddShoppingCarTask with getDetailUrl of the ProductDetail2 at the stored
 * position, read from the owning ProductGridAdapter's list at click time.
 */
package shopping.com.talvevan.order;

import android.view.View;

import shopping.com.talvevan.model.ProductDetail2;
import shopping.com.talvevan.task.AddShoppingCarTask;

class ProductShareClickListener implements View.OnClickListener
{
	final ProductGridAdapter owner;
	final int position;

	ProductShareClickListener(ProductGridAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) 
	{
		new AddShoppingCarTask(((ProductDetail2)owner.items.get(position)).getDetailUrl()).execute();
	}
}
