/*
 * On tap, runs an AddShoppingCarTask with getShopLogo of the ShopInfo at the stored position, read
 * from the owning FavoriteListAdapter's list at click time.
 */
package shopping.com.talvevan.order;

import android.view.View;

import shopping.com.talvevan.model.ShopInfo;
import shopping.com.talvevan.task.AddShoppingCarTask;

class FavoriteDeleteClickListener implements View.OnClickListener
{
	final FavoriteListAdapter owner;
	final int position;

	FavoriteDeleteClickListener(FavoriteListAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) 
	{
		new AddShoppingCarTask(((ShopInfo)owner.items.get(position)).getShopLogo()).execute();
    }
}
