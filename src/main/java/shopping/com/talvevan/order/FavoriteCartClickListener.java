/*
 * On tap, runs a ProductInfoTask2 with the tapped ShopInfo's getShopLogo value and the fixed code
 * "01", read from FavoriteListAdapter's list at click time.
 */
package shopping.com.talvevan.order;

import android.view.View;

import shopping.com.talvevan.model.ShopInfo;
import shopping.com.talvevan.task.ProductInfoTask2;

class FavoriteCartClickListener implements View.OnClickListener
{
	final FavoriteListAdapter owner;
	final int position;

	FavoriteCartClickListener(FavoriteListAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) 
	{
		new ProductInfoTask2(((ShopInfo)owner.items.get(position)).getShopLogo(), "01").execute();
	}
}
