/*
 * On tap, runs an AddFavoritesTask with getDetailUrl of the ProductDetail2 at the stored position
 * in the owning ProductGridAdapter; the position is fixed when getView creates the listener.
 */
package shopping.com.talvevan.order;

import android.view.View;

import shopping.com.talvevan.model.ProductDetail2;
import shopping.com.talvevan.task.AddFavoritesTask;

class FavoriteRequestClickListener implements View.OnClickListener
{
	final ProductGridAdapter owner;
	final int position;

	FavoriteRequestClickListener(ProductGridAdapter owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) 
	{
		new AddFavoritesTask(((ProductDetail2)owner.items.get(position)).getDetailUrl()).execute();
    }
}
