/*
 * On tap, runs a DeleteFavoritesTask with the shop name of the ShopInfo at the stored position,
 * read from the owning FavoriteListAdapter's list at click time.
 */
package shopping.com.talvevan.order;

import android.view.View;

import shopping.com.talvevan.model.ShopInfo;
import shopping.com.talvevan.task.DeleteFavoritesTask;

class FavoriteBuyClickListener implements View.OnClickListener
{
	final FavoriteListAdapter owner;
	final int position;

	FavoriteBuyClickListener(FavoriteListAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) 
	{
		new DeleteFavoritesTask(((ShopInfo)owner.items.get(position)).getShopName()).execute();
	}
		
}
